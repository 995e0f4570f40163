/*
 * Handles Dexter multi-permission results for the posters fragment. A full grant loads the saved
 * work, and any permanently denied permission makes the fragment show its settings dialog.
 */
package app.zalmenia.listeners;

import app.video.core.poster.MyPosterFragment;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class WorkPermissionListener implements MultiplePermissionsListener {


    public final MyPosterFragment activity;

    public WorkPermissionListener(MyPosterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.loadWork();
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
