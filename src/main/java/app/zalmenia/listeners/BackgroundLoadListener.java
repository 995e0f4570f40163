/*
 * Receives the result of a Glide bitmap load for the maker's background. On failure it closes the
 * loading dialog and lets the activity handle the failure. On success it stores the bitmap as the
 * activity's background and passes it on under the fixed name "Background" with the stored folder
 * and file name.
 */
package app.zalmenia.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class BackgroundLoadListener implements RequestListener<Bitmap> {
    public final Zalmenia_MakerActivity activity;
    public final String fileName;
    public final String folder;

    public BackgroundLoadListener(Zalmenia_MakerActivity activity, String folder, String fileName) {
        this.activity = activity;
        this.folder = folder;
        this.fileName = fileName;
    }

    /**
     * Returning false from either callback tells Glide the event was not consumed here, so its
     * usual handling for the target still runs afterwards.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // The dialog may already be gone, so an error here is only logged and the failure is still
        // reported.
        try {
            this.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.handleLoadFailure();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.backgroundBitmap = bitmap;
        this.activity.onImageLoaded(this.folder, "Background", bitmap, this.fileName);
        return false;
    }
}
