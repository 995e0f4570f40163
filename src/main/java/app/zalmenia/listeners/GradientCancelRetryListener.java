/*
 * Dialog button handler for the gradient background activity that cancels its dialog and then
 * calls the activity's openSettings.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;

public class GradientCancelRetryListener implements DialogInterface.OnClickListener {


    public final Zalmenia_GradientBGActivity activity;

    public GradientCancelRetryListener(Zalmenia_GradientBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling first closes the dialog before the settings step runs.
        dialog.cancel();
        activity.openSettings();
    }
}
