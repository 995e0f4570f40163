/*
 * Writes the maker's finished bitmap as a PNG or JPEG into a Poster Design folder under the public
 * DCIM directory. The file is named Photo_ plus the current time in milliseconds. Its path is kept
 * on the activity as savedImagePath, and isSaved records whether compression worked. After
 * writing, it asks the media scanner to index the file, then closes the progress dialog.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaveTask implements Runnable {
    public final Zalmenia_MakerActivity activity;
    public final SweetAlertDialog progressDialog;
    /**
     * true selects PNG and a .png name; false selects JPEG and a .jpg name.
     */
    public final boolean saveAsPng;

    public ImageSaveTask(Zalmenia_MakerActivity activity, boolean saveAsPng, SweetAlertDialog progressDialog) {
        this.activity = activity;
        this.saveAsPng = saveAsPng;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Design");
            // The folder is created only when it is missing; if mkdirs fails, the task ends early
            // without writing anything.
            if (!saveDir.exists() && !saveDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                // This runs off the UI thread, so the toast is shown from there.
                this.activity.runOnUiThread(() -> Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show());
                this.progressDialog.dismiss();
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Photo_");
            // The millisecond time keeps names distinct across saves made at different moments.
            sb.append(System.currentTimeMillis());
            if (this.saveAsPng) {
                sb.append(".png");
            } else {
                sb.append(".jpg");
            }
            String imageFileName = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(saveDir.getPath());
            sb2.append(File.separator);
            sb2.append(imageFileName);
            // Set before the write, so the activity holds this path even if the write below fails.
            this.activity.savedImagePath = sb2.toString();
            File newFile = new File(this.activity.savedImagePath);
            try {
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                FileOutputStream fOut = new FileOutputStream(newFile);
                // A new bitmap of the same size and config is painted white first, so transparent
                // parts of the design come out white in the saved file.
                Bitmap newbmap = Bitmap.createBitmap(this.activity.finalBitmap.getWidth(), this.activity.finalBitmap.getHeight(), this.activity.finalBitmap.getConfig());
                Canvas cv = new Canvas(newbmap);
                cv.drawColor(Color.WHITE);
                cv.drawBitmap(this.activity.finalBitmap, 0.0f, 0.0f, null);
                // Quality 100 is the highest setting; PNG is lossless and ignores it.
                Bitmap.CompressFormat compressFormat = this.saveAsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // The format follows the file name; isSaved records whether compress succeeded.
                this.activity.isSaved = newbmap.compress(compressFormat, 100, fOut);
                // The white-backed copy is recycled right after compression because only the
                // written file is needed from here on.
                newbmap.recycle();
                fOut.flush();
                fOut.close();
                // Indexes the new file so media apps can list it; the callback object is built
                // from this task.
                MediaScannerConnection.scanFile(this.activity, new String[]{newFile.getAbsolutePath()}, null, new MediaScanListener(this));
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.activity.getApplicationContext().getPackageName());
                sb3.append(".provider");
                // A scan broadcast is also sent with a content URI from the FileProvider whose
                // authority is the package name plus .provider.
                this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(this.activity, sb3.toString(), newFile)));
            } catch (Exception e) {
                // A write failure is only logged; the task still waits and closes the dialog
                // below.
                e.printStackTrace();
            }
            // The one-second pause keeps the progress dialog up briefly.
            Thread.sleep(1000);
            this.progressDialog.dismiss();
        } catch (Exception e2) {
            // A failure (e.g. the folder could not be made) still ends the dialog; isSaved stays false.
            this.progressDialog.dismiss();
        }
    }
}
