/*
 * Handles the result of a multi-permission request for the template screen. A full grant starts
 * loading the requested page, and a permanent denial is reported to the activity.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class TemplatePermissionsListener implements MultiplePermissionsListener {
    public final int pageIndex;
    public final int pageSize;
    public final Invitation_TemplateActivity activity;

    public TemplatePermissionsListener(Invitation_TemplateActivity activity, int pageIndex, int pageSize) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues the request straight away, without showing any rationale to the user.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A grant runs onPermissionsGranted, setupProgress and startLoading in that order. If
        // every permission is granted, none can be permanently denied, so at most one branch runs;
        // a plain denial runs neither.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
            activity.setupProgress();
            activity.startLoading(pageIndex, pageSize);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            activity.onPermissionDenied();
        }
    }
}
