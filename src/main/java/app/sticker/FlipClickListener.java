/*
 * Mirrors the sticker image on each click by switching its Y-axis rotation between 0 and -180
 * degrees, then redraws the image and asks for a new layout of the sticker.
 */
package app.sticker;

import android.view.View;
import android.widget.ImageView;

/**
 * Flips the sticker image around the vertical axis
 *
 */
public class FlipClickListener implements View.OnClickListener {

    public final LockableLayout stickerView;

    public FlipClickListener(LockableLayout stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View view) {
        ImageView imageView = this.stickerView.imageView;
        if (imageView.getRotationY() == -1 * 180) {
            imageView.setRotationY(0);
        } else {
            imageView.setRotationY(-1 * 180);
        }
        this.stickerView.imageView.invalidate();
        this.stickerView.requestLayout();
    }
}
