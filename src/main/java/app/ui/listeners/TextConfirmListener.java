/*
 * Dialog confirm handler that copies the typed text into the add-text screen's text view and then
 * closes the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

public class TextConfirmListener implements DialogInterface.OnClickListener {
    public final Invitation_AddTextActivity activity;
    public final EditText editText;

    public TextConfirmListener(Invitation_AddTextActivity textActivity, EditText editText) {
        this.activity = textActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            String text = this.editText.getText().toString();
            try {
                // A failure while setting the text is swallowed, and the dialog is still dismissed
                // below.
                this.activity.textView.setText(text);
            } catch (Exception e) {

            }
            // Without a dialog the text is still set, and there is just nothing to close.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        } catch (Exception e2) {

        }
    }
}
