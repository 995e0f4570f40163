/*
 * Handles Dexter multi-permission results before the maker activity opens the gallery. A full
 * grant calls onClickGalleryButton, and any permanently denied permission makes the activity show
 * its settings dialog.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MakerGalleryPermissionListener implements MultiplePermissionsListener {


    public final Zalmenia_MakerActivity activity;

    public MakerGalleryPermissionListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onClickGalleryButton();
        }
        // This is a separate if rather than an else, so both checks run on every report; a partial
        // grant with one permanent denial shows only the settings dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues without a rationale, so the request proceeds straight to the prompt.
        token.continuePermissionRequest();
    }
}
