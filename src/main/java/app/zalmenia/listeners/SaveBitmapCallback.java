/*
 * Volley success listener for a downloaded Bitmap. It dismisses the activity's progress dialog,
 * writes the bitmap as PNG to localFileName.png in the given directory, and opens uCrop on that
 * file with a timestamped output in the cache directory. Every download overwrites the same file
 * name. File errors are printed and stop the method before cropping, and a NullPointerException
 * during intent setup is printed with no crop screen opened.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.zalmenia.invitationvideomaker.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import com.android.volley.Response;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SaveBitmapCallback implements Response.Listener<Bitmap> {

    public final Invitation_SelectBGImgActivity activity;
    /**
     * Folder for the saved PNG. It must already exist, since nothing here creates it and
     * FileOutputStream would throw FileNotFoundException.
     */
    public final File directory;

    public SaveBitmapCallback(Invitation_SelectBGImgActivity activity, File directory){

        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        FileOutputStream outStream;
        try {
            try {
                // Dismisses first and ignores any throwable, so the save goes ahead even when no
                // dialog is showing.
                Invitation_SelectBGImgActivity.getProgressDialog(this.activity).dismiss();
            } catch (Throwable th) {
            }
            File file = new File(this.directory, "localFileName.png");
            outStream = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value, so 100 changes nothing here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            // Flushes and closes before the Uri goes to uCrop, so the file is complete when the
            // crop screen reads it.
            outStream.flush();
            outStream.close();
            // Open uCrop on the saved image
            try {
                Uri uri = Uri.fromFile(file);
                String destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";
                Uri outputUri = Uri.fromFile(new File(this.activity.getCacheDir(), destinationFileName));
                Bundle options = new Bundle();
                options.putInt("com.yalantis.ucrop.ToolbarColor", this.activity.getResources().getColor(R.color.colorPrimary));
                // Same eight presets as the permission path. Index 2 selects 2:3, and the guard
                // cannot fire with eight entries.
                AspectRatio[] aspectRatioValue = new AspectRatio[]{new AspectRatio("1:1", 1.0f, 1.0f), new AspectRatio("3:2", 3.0f, 2.0f), new AspectRatio("2:3", 2.0f, 3.0f), new AspectRatio("4:3", 4.0f, 3.0f), new AspectRatio("3:4", 3.0f, 4.0f), new AspectRatio("16:9", 16.0f, 9.0f), new AspectRatio("5:4", 5.0f, 4.0f), new AspectRatio("4:5", 4.0f, 5.0f)};
                if (2 > aspectRatioValue.length) {
                    throw new IllegalArgumentException(String.format(Locale.US, "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].", new Object[]{Integer.valueOf(2), Integer.valueOf(aspectRatioValue.length)}));
                }
                options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
                options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(aspectRatioValue)));
                Intent starter = new Intent();
                Bundle args = new Bundle();
                args.putParcelable("com.yalantis.ucrop.InputUri", uri);
                args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                args.putAll(options);
                starter.setClass(this.activity, UCropActivity.class);
                starter.putExtras(args);
                // UCrop.REQUEST_CROP identifies the crop result in onActivityResult.
                this.activity.startActivityForResult(starter, UCrop.REQUEST_CROP);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }
}
