/*
 * Handles the Dexter result for the gallery permissions. When every permission is granted, it
 * creates the sticker folders and launches the system image picker for a result. When any
 * permission is permanently denied, it opens the activity's permission dialog instead.
 */
package app.zalmenia.core.listeners;

import android.content.Intent;
import android.provider.MediaStore;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Opens the gallery picker once permissions are granted; the picked image comes back to
 * onActivityResult with request code 9072.
 */
public class GalleryPermissionListener implements MultiplePermissionsListener {
    public final Invitation_SelectBGImgActivity activity;

    public GalleryPermissionListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing at once skips any rationale screen and lets the system prompt appear again.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.createStickerFolders();
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            // The picked image returns to the activity's onActivityResult under request code 9072,
            // which must match the code checked there.
            this.activity.startActivityForResult(pickIntent, 9072);
        }
        // A permanently denied permission means not all were granted, so at most one of these two
        // branches acts on a report.
        if (report.isAnyPermissionPermanentlyDenied()) {
            Invitation_SelectBGImgActivity.openPermissionDialog(this.activity);
        }
    }
}
