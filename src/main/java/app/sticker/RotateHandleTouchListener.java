/*
 * Turns the sticker about its on-screen center while the rotate handle is dragged. ACTION_DOWN
 * stores the center, the sticker's current rotation and the touch angle in the sticker's shared
 * fields. Each ACTION_MOVE measures the new touch angle, adds the stored offset, normalizes the
 * result and applies it, snapping when it is near 0, 90 or 180 degrees. Listener callbacks mark
 * the start, each move and the end.
 */
package app.sticker;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AngleUtil;

/** Rotation handle logic. Rotates as needed. */
public class RotateHandleTouchListener implements View.OnTouchListener {
    public final LockableLayout stickerView;

    public RotateHandleTouchListener(LockableLayout stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        RelativeLayout parent = ((LockableLayout) view.getParent());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onRotateStart(stickerView, motionEvent);
                }

                //Find the center of the view on the screen.
                //This should consider all transforms that have been applied to the view
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                // The parent's global visible rect gives its center in the same screen coordinates
                // as the raw touch values.
                stickerView.rotateCenterX = rect.exactCenterX();
                stickerView.rotateCenterY = rect.exactCenterY();

                stickerView.downRotation = ((View) view.getParent()).getRotation();
                stickerView.downAngle = Math.atan2(stickerView.rotateCenterY - motionEvent.getRawY(), stickerView.rotateCenterX - motionEvent.getRawX()) * 180 / Math.PI;
                // The offset makes the rotation follow the change in touch angle instead of
                // jumping to it. For example, down rotation 30 and down angle 100 give an offset
                // of -70, so a touch angle of 110 gives a rotation of 40.
                stickerView.rotationOffset = stickerView.downRotation - stickerView.downAngle;

                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onRotate(stickerView, motionEvent);
                }

                stickerView.currentAngle = Math.atan2(stickerView.rotateCenterY - motionEvent.getRawY(), stickerView.rotateCenterX - motionEvent.getRawX()) * 180 / Math.PI;

                // For example, 190 becomes -170 and -200 becomes 160.
                float rot = (float) (stickerView.currentAngle + stickerView.rotationOffset);
                // Brought into [-180, 180), so a turn past the atan2 seam still meets the snaps.
                rot = ((rot % 360) + 540) % 360 - 180;

                ((View) view.getParent()).setRotation(rot);
                ((View) view.getParent()).invalidate();
                ((View) view.getParent()).requestLayout();

                // snap to 0, 90 and 180 degrees
                if (Math.abs(90 - Math.abs(rot)) <= 5) {
                    // Within 5 degrees of plus or minus 90, the angle is pulled to the right angle
                    // of the same sign. The final setRotation replaces the unsnapped value applied
                    // above.
                    if (rot > 0) {
                        rot = 90;
                    } else {
                        rot = -90;
                    }
                }
                if (AngleUtil.angleDifference(rot, 0) <= 5) {
                    if (rot > 0) {
                        rot = 0;
                    } else {
                        rot = -0f;
                    }
                }
                // The snap to 180 keeps the sign of rot, so angles just below -180 become -180 and
                // the others become 180.
                if (AngleUtil.angleDifference(rot, 180) <= 5) {
                    if (rot > 0) {
                        rot = 180;
                    } else {
                        rot = -180;
                    }
                }
                ((View) view.getParent()).setRotation(rot);
                break;
            case MotionEvent.ACTION_UP:
                if (stickerView.listener != null) {
                    stickerView.listener.onRotateEnd(stickerView, motionEvent);
                }
                break;
        }
        return true;
    }
}
