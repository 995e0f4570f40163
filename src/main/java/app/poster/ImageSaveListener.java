/*
 * Glide listener that, once a drawable is ready, saves its bitmap through
 * PosterFragment.saveBitmap and passes the result to the fragment's onImageSaved. The fragment is
 * reached through the target's holder and its save callback.
 */
package app.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageSaveListener implements RequestListener<Drawable> {
    public final PosterImageTarget target;

    public ImageSaveListener(PosterImageTarget posterImageTarget) {
        this.target = posterImageTarget;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> imageTarget, boolean firstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> imageTarget, DataSource source, boolean firstResource) {
        // Expects a BitmapDrawable; any other Drawable type fails this cast.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        PosterFragment posterFragment = this.target.holder.saveCallback.fragment;
        posterFragment.onImageSaved(PosterFragment.saveBitmap(posterFragment, posterFragment.requireActivity(), bitmap));
        Log.e("##", "called 1");
        // Returning true marks the resource as handled, so Glide skips the target's own
        // onResourceReady for this load.
        return true;
    }
}
