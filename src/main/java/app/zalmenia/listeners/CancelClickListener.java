/*
 * Dialog button handler that only cancels the dialog; it does not keep the activity passed to the
 * constructor.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(Invitation_MyDesignActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
