/*
 * Handles the Dexter permission result for the design list. Once every permission is granted, it
 * creates the folders and starts a new LoadDesignsTask. On any permanent denial, it shows the
 * settings dialog.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MyDesignPermissionListener implements MultiplePermissionsListener {
    public final Invitation_MyDesignActivity activity;

    public MyDesignPermissionListener(Invitation_MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request at once without a rationale screen.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.createFolders();
            // A new inner task is created for each grant and kept in loadTask; it runs with a
            // single empty-string argument.
            this.activity.loadTask = this.activity.new LoadDesignsTask();
            this.activity.loadTask.execute(new String[]{""});
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showSettingsDialog();
        }
    }
}
