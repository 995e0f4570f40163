/*
 * Dialog button handler that cancels the dialog it is attached to. The activity argument is
 * ignored, so any dialog can use it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener{

    /**
     * A dialog listener. Cancels the corresponding dialog.
     */

    public DialogCancelListener(Invitation_PreviewActivity activity){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also runs the dialog's OnCancelListener if one is set.
        dialog.cancel();
    }
}
