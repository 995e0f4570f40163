/*
 * Writes the maker activity's static finalBitmap into the file named by the save activity's parsed
 * URI, then closes the progress dialog. The image is stored as PNG and announced to the media
 * scanner both through scanFile and a scan broadcast. The runnable sets imageFile on the save
 * activity, which PreviewLoadListener later decodes, and the dialog is dismissed whether the write
 * worked or failed.
 */
package app.zalmenia.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.core.content.FileProvider;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;

import java.io.File;
import java.io.FileOutputStream;

public class SaveBitmapRunnable implements Runnable {


    public final Zalmenia_SaveActivity activity;

    public final ProgressDialog dialog;


    public SaveBitmapRunnable(Zalmenia_SaveActivity activity,
                              ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A file opened from my posters, or a save with no editor bitmap, is shown as it is.
        if (Zalmenia_MakerActivity.finalBitmap == null || "Gallery".equals(activity.getIntent().getStringExtra("way"))) {
            dialog.dismiss();
            return;
        }
        try {
            // parsedUri.getPath() is used as a plain file path, so the URI must name a local file
            // location.
            activity.imageFile = new File(activity.parsedUri.getPath());
            try {
                // Write the edited bitmap to the target file and let the media scanner pick it up
                if (!activity.imageFile.exists())
                    activity.imageFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(activity.imageFile);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                Zalmenia_MakerActivity.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                MediaScannerConnection.scanFile(activity, new String[]{activity.imageFile.getAbsolutePath()}, null, new ScanCompletedListener(this));
                // The FileProvider authority is the package name plus ".provider", and it must
                // match the provider the app declares or getUriForFile throws.
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The one-second pause also runs after a failed write, keeping the progress dialog up
            // before the final dismiss.
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }
        dialog.dismiss();
    }
}
