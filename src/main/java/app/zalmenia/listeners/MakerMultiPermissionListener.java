/*
 * Handles the result of a Dexter multiple-permission request on the maker screen. It marks the
 * activity as permitted when every permission is granted, and it shows the permission settings
 * when any permission is permanently denied.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MakerMultiPermissionListener implements MultiplePermissionsListener {
    public final Zalmenia_MakerActivity activity;

    public MakerMultiPermissionListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are independent and neither one sets the flag to false, so a partial
        // grant with no permanent denial changes nothing.
        if (report.areAllPermissionsGranted()) {
            activity.setPermissionGranted(true);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionSettings();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing straight away skips any rationale UI and lets the request go on.
        token.continuePermissionRequest();
    }
}
