package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

/**
 * Cancels the dialog, then opens app settings.
 */
public class WorkRetryListener implements DialogInterface.OnClickListener {


    public final Zalmenia_WorkActivity activity;

    public WorkRetryListener(Zalmenia_WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.openSettings();
    }
}
