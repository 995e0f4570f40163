package app.poster;

import android.graphics.drawable.Drawable;

/**
 * Image load listener that returns false on both paths, so the loader still sets the image or
 * error itself.
 */
public class ImageLoadListener2 implements d.d.a.g.f_2 {

    public ImageLoadListener2(PosterFragment.PosterGridAdapter posterGridAdapter) {

    }

    @Override
    public boolean a(d.d.a.c.b.y error, Object model, d.d.a.g.a.h_2 imageTarget, boolean firstResource) {
        return false;
    }

    @Override
    public boolean a(Object obj, Object model, d.d.a.g.a.h_2 imageTarget, d.d.a.c.a_2 source, boolean firstResource) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
