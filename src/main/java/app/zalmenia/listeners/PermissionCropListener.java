/*
 * Dexter permission callback that, once every requested permission is granted, prepares an image
 * and launches the uCrop screen for a result. If imagePath is the literal text "null", it reuses
 * or writes a cached JPEG at bg<backgroundIndex>/<position>, under the cache directory read from
 * the activity's storage helper, and crops that file. Otherwise it passes imagePath to the
 * activity's downloadImage and starts no crop here. If any permission is permanently denied, it
 * also opens the activity's permission dialog.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.zalmenia.invitationvideomaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.invitation.maker.util.ActivityHelper;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PermissionCropListener implements MultiplePermissionsListener {

        public final Invitation_SelectBGImgActivity activity;
        /**
         * File name of the cached image inside its bg folder; it is also logged.
         */
        public final int position;
        public final String imagePath;
        /**
         * Picks the folder bg<index>: 3 gives <cacheDir>/bg3/.
         */
        public final int backgroundIndex;




@Override
public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request right away without showing any rationale, so the system prompt
        // goes ahead.
        token.continuePermissionRequest();
        }

public PermissionCropListener(Invitation_SelectBGImgActivity activity, int position, String imagePath, int backgroundIndex) {

        this.activity = activity;
        this.position = position;
        this.imagePath = imagePath;
        this.backgroundIndex = backgroundIndex;
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
        this.activity.createStickerFolders();
        String str = Invitation_SelectBGImgActivity.getStorageHelper(this.activity).getString(ActivityHelper.KEY_IMAGE_PATH);
        if (!(str == null || str.equals(""))) {
        }
        Log.e("position", "===" + this.position);
        try {
        Uri url = null;
        // Compares against the text "null", not a null reference. A null imagePath throws here,
        // and the catch below prints the stack trace.
        if (this.imagePath.equals("null")) {
        Bitmap image = BitmapFactory.decodeResource(this.activity.getResources(), 1);
        File myDir = new File(Invitation_SelectBGImgActivity.getStorageHelper(this.activity).getString(ActivityHelper.KEY_CACHE_DIR) + "/bg" + this.backgroundIndex + "/");
        File file = new File(myDir, String.valueOf(this.position));
        // An existing cached file is reused as is, so repeated picks of the same position skip
        // writing it again.
        if (file.exists()) {
        url = Uri.fromFile(file);
        Log.e("url", "===" + url);
        } else {
        try {
        if (!myDir.exists()) {
        myDir.mkdirs();
        }
        // Writes JPEG at quality 100. If an IOException occurs, url stays null and no crop screen
        // opens.
        FileOutputStream out = new FileOutputStream(file);
        try {
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        url = Uri.fromFile(file);
        } catch (IOException e) {
        report.isAnyPermissionPermanentlyDenied();
        }
        } catch (IOException e) {
        report.isAnyPermissionPermanentlyDenied();
        }
        }
        } else {
        this.activity.downloadImage(this.imagePath);
        }
        // Open uCrop on the image
        if (url != null) {
        // The timestamp gives each crop its own output file in the app cache dir, so successive
        // crops don't overwrite each other.
        String destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";
        Uri outputUri = Uri.fromFile(new File(this.activity.getCacheDir(), destinationFileName));
        Bundle options = new Bundle();
        options.putInt("com.yalantis.ucrop.ToolbarColor", this.activity.getResources().getColor(R.color.colorPrimary));
        // Eight ratio presets. Index 2 (2:3) is preselected below, and with eight entries the
        // guard that rejects a larger default index never fires.
        AspectRatio[] aspectRatioValue = new AspectRatio[]{new AspectRatio("1:1", 1.0f, 1.0f), new AspectRatio("3:2", 3.0f, 2.0f), new AspectRatio("2:3", 2.0f, 3.0f), new AspectRatio("4:3", 4.0f, 3.0f), new AspectRatio("3:4", 3.0f, 4.0f), new AspectRatio("16:9", 16.0f, 9.0f), new AspectRatio("5:4", 5.0f, 4.0f), new AspectRatio("4:5", 4.0f, 5.0f)};
        if (2 > aspectRatioValue.length) {
        throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", new Object[]{Integer.valueOf(2), Integer.valueOf(aspectRatioValue.length)}));
        }
        options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
        options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(aspectRatioValue)));
        // Builds the intent by hand with uCrop's extra keys (input URI, output URI and the options
        // bundle), aimed at UCropActivity.
        Intent starter = new Intent();
        Bundle args = new Bundle();
        args.putParcelable("com.yalantis.ucrop.InputUri", url);
        args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        args.putAll(options);
        starter.setClass(this.activity, UCropActivity.class);
        starter.putExtras(args);
        // UCrop.REQUEST_CROP is what onActivityResult must match to receive the cropped image.
        this.activity.startActivityForResult(starter, UCrop.REQUEST_CROP);
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        // Runs whether or not the grant branch above ran, so a permanent denial opens the
        // activity's permission dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
        Invitation_SelectBGImgActivity.openPermissionDialog(this.activity);
        }
        }

}
