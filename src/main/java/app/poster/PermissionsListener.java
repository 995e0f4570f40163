/*
 * Reacts to the fragment's multi-permission check. A rationale request is answered by continuing
 * at once, so no explanation is shown. The two outcome checks are independent: a full grant loads
 * the designs, and any permanent denial shows the denied message. A plain denial with nothing
 * permanent does nothing.
 */
package app.poster;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionsListener
        implements MultiplePermissionsListener {
    public final PosterFragment fragment;

    public PermissionsListener(PosterFragment posterFragment) {
        this.fragment = posterFragment;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.fragment.loadDesigns();
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            this.fragment.showPermissionDenied();
        }
    }
}
