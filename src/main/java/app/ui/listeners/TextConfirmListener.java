package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * Copies the entered text into the activity's text view, then closes the dialog.
 */
public class TextConfirmListener implements DialogInterface.OnClickListener {
    public final Invitation_AddTextActivity activity;
    public final EditText text;

    public TextConfirmListener(Invitation_AddTextActivity textActivity, EditText editText) {
        this.activity = textActivity;
        this.text = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            String obj = this.text.getText().toString();
            try {
                // A failure while setting the text is swallowed, so the dialog still gets
                // dismissed.
                this.activity.textView.setText(obj);
            } catch (Exception e) {

            }
            // A null dialog is skipped, not dereferenced.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        } catch (Exception e2) {

        }
    }
}
