package app.sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told by a sticker (a LockableLayout image sticker or a StickerView text sticker) when it is
 * touched, dragged, resized, rotated or deleted.
 */
public interface TouchCallbackListener {
    /**
     * LockableLayout calls this on touch down, and only while unlocked.
     */
    void onTouchDown(View sticker);

    void onTouchUp(View sticker);

    /**
     * LockableLayout calls this before its fade-out starts, while the sticker is still attached.
     */
    void onDelete(View sticker);

    void onResizeStart(View sticker, MotionEvent event);

    void onResize(View sticker, MotionEvent event);

    void onResizeEnd(View sticker, MotionEvent event);

    void onRotateStart(View sticker, MotionEvent event);

    void onRotate(View sticker, MotionEvent event);

    void onRotateEnd(View sticker, MotionEvent event);
}
