/*
 * Receives the result of a Dexter multi-permission request for the gradient background activity
 * and decides what happens next. When every permission is granted and a network is connected, it
 * opens the home screen, stores 1 under PERMISSION_KEY and finishes the activity. Without a
 * network it shows the no-internet dialog instead.
 */
package app.zalmenia.listeners;

import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_HomeActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import app.invitation.maker.util.ActivityHelper;

import java.util.List;

public class GradientPermissionListener implements MultiplePermissionsListener {


    public final Zalmenia_GradientBGActivity activity;

    public GradientPermissionListener(Zalmenia_GradientBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Permanent denial is checked only when not all permissions are granted, so a full grant
        // never leads to the settings dialog.
        if (report.areAllPermissionsGranted()) {
            if (Invitation_Methods.isNetworkConnected()) {
                activity.startActivity(new Intent(activity.getApplicationContext(), Invitation_HomeActivity.class));
                // Written after the home screen is started and before finish, so the stored value
                // is set in the same step as leaving this screen.
                activity.preferences.putInt(ActivityHelper.PERMISSION_KEY, 1);
                activity.finish();
            } else {
                activity.showNoInternetDialog();
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale, so it proceeds straight to the
        // permission prompt.
        token.continuePermissionRequest();
    }
}
