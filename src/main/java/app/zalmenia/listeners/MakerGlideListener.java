/*
 * Glide listener for the activity's main image load. On failure it closes the loading dialog and
 * reports the failure. On success it marks the image type as colored and passes the bitmap to
 * applyImage.
 */
package app.zalmenia.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerGlideListener implements RequestListener {
    public final Zalmenia_MakerActivity activity;

    public MakerGlideListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        try {
            // Dismissal is wrapped in a try so that a failure here still lets onImageLoadFailed
            // run.
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onImageLoadFailed();
        // Returning false lets Glide continue its normal handling of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request was built to load a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        activity.imageType = "colored";
        activity.applyImage("", "", bitmap);
        return false;
    }
}
