/*
 * Dialog button handler for the background picker that cancels the dialog and then opens the app's
 * settings through the activity's static openAppSettings.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

public class PickImageCancelListener implements DialogInterface.OnClickListener {
    public final Invitation_SelectBGImgActivity activity;

    public PickImageCancelListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Invitation_SelectBGImgActivity.openAppSettings(this.activity);
    }
}
