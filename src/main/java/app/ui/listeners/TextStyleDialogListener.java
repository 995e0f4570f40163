/*
 * Applies the style picked in a dialog. The which index is compared against Typeface style
 * constants, and the match is stored in currentStyle and set on textView. Any other value resets
 * to NORMAL. The text is then redrawn and the activity is asked to dismiss its alert dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

public class TextStyleDialogListener implements DialogInterface.OnClickListener{

    /**
     * A dialog listener for the choose text style dialog.
     * Sets style to the TextView in the Invitation_AddTextActivity.
     */

    public final Invitation_AddTextActivity activity;
    public TextStyleDialogListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list index is treated as the style itself, with NORMAL 0, BOLD 1, ITALIC 2 and
        // BOLD_ITALIC 3, so the dialog's item order must match these values.
        switch (which) {
            case Typeface.BOLD_ITALIC:
                this.activity.currentStyle = Typeface.BOLD_ITALIC;
                // Passing the current typeface keeps the chosen font family while the style is
                // applied.
                this.activity.textView.setTypeface(this.activity.textView.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            case Typeface.ITALIC:
                this.activity.currentStyle = Typeface.ITALIC;
                this.activity.textView.setTypeface(this.activity.textView.getTypeface(), Typeface.ITALIC);
                break;
            case Typeface.BOLD:
                this.activity.currentStyle = Typeface.BOLD;
                this.activity.textView.setTypeface(this.activity.textView.getTypeface(), Typeface.BOLD);
                break;
            default:
                this.activity.currentStyle = Typeface.NORMAL;
                TextView textView = this.activity.textView;
                // setTypeface(tf, NORMAL) keeps a bold/italic tf as it is, so the plain face is made first.
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                break;
        }
        this.activity.textView.invalidate();

        // Dismissal is left to the activity, so the dialog closes after the style is set.
        this.activity.dismissAlertDialog();
    }
}
