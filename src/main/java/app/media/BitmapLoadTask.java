package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.R;

import app.sticker.StickerEngine;

import e.a.a.a.a.b_2;
import e.a.a.a.a.x;

/**
 * Runs on a background thread and shows a blocking progress dialog meanwhile; the result goes back
 * through the bitmap field, not the return value.
 */
public class BitmapLoadTask extends AsyncTask<String, Void, Object> {

    public Activity activity;
    public Bitmap bitmap;
    public ImageView imageView;
    public ProgressDialog progressDialog;

    public BitmapLoadTask(Zalmenia_MakerActivity makerActivity, Bitmap bitmap, ImageView imageView) {
        this.activity = makerActivity;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(this.activity.getResources().getString(R.string.plzwait));
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public Object doInBackground(String... strArr) {
        Bitmap result;
        try {
            // Render the bitmap through the filter, adjusted to a fixed strength
            b_2 imageProcessor = new b_2(this.activity);
            x filter = new x();
            // The filter is assigned to the field before it is handed to the processor, so the
            // processor reads back the same instance.
            imageProcessor.c = filter;
            imageProcessor.a.a(imageProcessor.c);
            imageProcessor.a();
            StickerEngine.Adjuster adjuster = new StickerEngine(filter).adjuster;
            if (adjuster != null) {
                // The adjuster is created fresh each run, so every call applies the same fixed
                // strength of 300.
                adjuster.adjust(300);
            }
            imageProcessor.a();
            result = imageProcessor.a(this.bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            result = null;
        }
        // On a NullPointerException the field becomes null, and onPostExecute then leaves the
        // image view unchanged.
        this.bitmap = result;
        // The returned value is ignored; onPostExecute reads this.bitmap.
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
