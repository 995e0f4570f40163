/*
 * Continues a Dexter multi-permission request for the background picker. Once every permission is
 * granted, it creates the sticker folders and launches the camera, which writes its photo into a
 * temp file in external storage shared through the app's FileProvider. When any permission is
 * permanently denied, it opens the activity's permission dialog.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class CameraPermissionListener implements MultiplePermissionsListener {
    public final Invitation_SelectBGImgActivity activity;

    public CameraPermissionListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Asks again at once instead of showing a rationale first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.createStickerFolders();
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The temp file is stored on the activity before the URI is built, because the URI
            // below reads it back through getTempFile.
            Invitation_SelectBGImgActivity.setTempFile(this.activity, new File(Environment.getExternalStorageDirectory(), ".temp.jpg"));
            takePictureIntent.putExtra("output", FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider", Invitation_SelectBGImgActivity.getTempFile(this.activity)));
            // 9062 is the request code that the activity's result callback must match to pick up
            // the photo.
            this.activity.startActivityForResult(takePictureIntent, 9062);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            Invitation_SelectBGImgActivity.openPermissionDialog(this.activity);
        }
    }
}
