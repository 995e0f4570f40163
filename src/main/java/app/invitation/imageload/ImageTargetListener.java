package app.invitation.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import b.y.Q;

/**
 * Hides the progress bar once the thumbnail has loaded or failed, and forgets the URL's progress
 * listener; returns false so Glide still sets the image.
 */
public class ImageTargetListener implements RequestListener<Drawable> {
    public final ImageLoadHolder holder;
    public final String url;

    public ImageTargetListener(ImageLoadHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        finish();
        // Returning false lets Glide go on to set the error or placeholder drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        finish();
        // False here lets Glide set the loaded drawable on the target itself.
        return false;
    }

    /**
     * Runs on both success and failure, so the URL's listener is always removed and the bar never
     * stays visible.
     */
    public void finish() {
        Q.progressListeners.remove(url);
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }
}
