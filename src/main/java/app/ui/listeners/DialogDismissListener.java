/*
 * Dialog button handler that dismisses its dialog whatever button was pressed. The activity
 * argument is unused.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * A dialog listener on the Invitation_AddTextActivity, which dismisses the dialog.
 */

public class DialogDismissListener implements DialogInterface.OnClickListener{

    public DialogDismissListener(Invitation_AddTextActivity activity){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is skipped, and any exception thrown by dismiss is silently swallowed.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e){

        }
    }
}
