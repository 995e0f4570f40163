/*
 * Handles Dexter multi-permission results for the maker activity's storage access. A full grant
 * calls onStoragePermissionsGranted, and any permanently denied permission makes the activity show
 * its settings dialog.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MakerStoragePermissionListener implements MultiplePermissionsListener {


    public final Zalmenia_MakerActivity activity;

    public MakerStoragePermissionListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onStoragePermissionsGranted();
        }
        // This is a separate if rather than an else, so both checks run on every report; a partial
        // grant with a permanent denial shows only the settings dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues without a rationale, so the request goes straight to the prompt.
        token.continuePermissionRequest();
    }
}
