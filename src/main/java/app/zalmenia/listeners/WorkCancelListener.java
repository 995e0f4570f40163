package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

/**
 * Dialog button that only cancels the dialog.
 */
public class WorkCancelListener implements DialogInterface.OnClickListener {

    public WorkCancelListener(Zalmenia_WorkActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
