/*
 * Applies a GPUImage Gaussian blur to a bitmap off the main thread and shows the result in an
 * image view. onPreExecute shows a wait dialog on the UI thread, doInBackground renders the
 * filtered copy, and onPostExecute dismisses the dialog and displays the copy. The bitmap field is
 * shared by all three steps: it holds the input until doInBackground finishes and the output
 * afterwards, so the result travels in the field and not in the return value.
 */
package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.R;

import app.sticker.StickerEngine;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class BitmapLoadTask extends AsyncTask<String, Void, Object> {

    public Activity activity;
    public Bitmap bitmap;
    public ImageView imageView;
    public ProgressDialog progressDialog;

    /**
     * The maker activity is the context for both the wait dialog and the GPUImage renderer.
     */
    public BitmapLoadTask(Zalmenia_MakerActivity makerActivity, Bitmap bitmap, ImageView imageView) {
        this.activity = makerActivity;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getResources().getString(R.string.plzwait));
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public Object doInBackground(String... params) {
        Bitmap result;
        try {
            // Render the bitmap through the filter, adjusted to a fixed strength
            GPUImage imageProcessor = new GPUImage(this.activity);
            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
            imageProcessor.setFilter(filter);
            StickerEngine.Adjuster adjuster = new StickerEngine(filter).adjuster;
            // With no adjuster the strength change is skipped and the filter renders with its own
            // defaults.
            if (adjuster != null) {
                adjuster.adjust(300);
            }
            imageProcessor.requestRender();
            result = imageProcessor.getBitmapWithFilterApplied(this.bitmap);
        } catch (RuntimeException e) {
            // Also GPUImage's IllegalStateException where there is no OpenGL ES 2.0.
            e.printStackTrace();
            result = null;
        }
        // On a failure the field becomes null, and onPostExecute then leaves the
        // image view unchanged.
        this.bitmap = result;
        // onPostExecute ignores this value and reads the bitmap field instead.
        return "yes";
    }

    @Override
    public void onPostExecute(Object obj) {
        this.progressDialog.dismiss();
        Bitmap result = this.bitmap;
        if (result != null) {
            this.imageView.setImageBitmap(result);
        }
    }
}
