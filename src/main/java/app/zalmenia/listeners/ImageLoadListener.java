/*
 * Glide listener for a bitmap that the maker activity asked for by folder, file name and
 * extension. A ready bitmap goes to onImageLoaded with those three values. A failure closes the
 * loading dialog and calls handleLoadFailure.
 */
package app.zalmenia.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ImageLoadListener implements RequestListener<Bitmap> {
    public final Zalmenia_MakerActivity activity;
    public final String extension;
    public final String folder;
    public final String fileName;

    public ImageLoadListener(Zalmenia_MakerActivity activity, String folder, String fileName, String extension) {
        this.activity = activity;
        this.folder = folder;
        this.fileName = fileName;
        this.extension = extension;
    }

    /**
     * Returning true marks the failure as handled here, so Glide does not pass it on to the
     * target.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        try {
            this.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.handleLoadFailure();
        return true;
    }

    /**
     * Returning false lets Glide still deliver the bitmap to its target as usual.
     */
    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.onImageLoaded(this.folder, this.fileName, resource, this.extension);
        return false;
    }
}
