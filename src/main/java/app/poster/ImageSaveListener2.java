package app.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

/**
 * Saves the loaded bitmap like ImageSaveListener but returns false, so the loader also sets it on
 * the target.
 */
public class ImageSaveListener2 implements d.d.a.g.f_2 {
    public final PosterImageTarget target;

    public ImageSaveListener2(PosterImageTarget posterImageTarget) {
        this.target = posterImageTarget;
    }

    @Override
    public boolean a(d.d.a.c.b.y error, Object model, d.d.a.g.a.h_2 imageTarget, boolean firstResource) {
        return false;
    }

    @Override
    public boolean a(Object obj, Object model, d.d.a.g.a.h_2 imageTarget, d.d.a.c.a_2 source, boolean firstResource) {
        // Assumes the loaded resource is a BitmapDrawable; any other drawable throws here.
        Bitmap bitmap = ((BitmapDrawable) obj).getBitmap();
        PosterFragment posterFragment = this.target.holder.saveCallback.fragment;
        posterFragment.onImageSaved(PosterFragment.saveBitmap(posterFragment, posterFragment.l(), bitmap));
        Log.e("##", "called 2");
        return false;
    }
}
