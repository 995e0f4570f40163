/*
 * Glide listener that observes loads without changing them. Both callbacks return false, so Glide
 * still hands the error or the loaded drawable to the target, just as it would with no listener.
 */
package app.poster;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

    public ImageLoadListener(PosterFragment.PosterGridAdapter posterGridAdapter) {

    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> imageTarget, boolean firstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> imageTarget, DataSource source, boolean firstResource) {
        return false;
    }
}
