package app.sticker;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Scales the sticker view as the handle is dragged away from or toward its center.
 *
 */
public class DragScaleTouchListener implements View.OnTouchListener {
    public final LockableLayout stickerView;

    public DragScaleTouchListener(LockableLayout stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        double firstTouchAngle;
        double secondTouchAngle;
        double distanceAngle;
        double newDistance;
        double prevDistance;

        LockableLayout parent = ((LockableLayout) view.getParent());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stickerView.lastRawX = event.getRawX();
                stickerView.lastRawY = event.getRawY();
                // Raw touch coordinates are screen-based, so the center is the sticker's place
                // in its parent plus the parent's place on screen.
                int[] parentOnScreen = new int[2];
                ((View) stickerView.getParent()).getLocationOnScreen(parentOnScreen);
                float x = stickerView.getX() + parentOnScreen[0];
                float y = stickerView.getY() + parentOnScreen[1];

                stickerView.viewCenterX = x + stickerView.getWidth() /2f;
                stickerView.viewCenterY = (double) y + stickerView.getHeight()/2f;
                break;

            case MotionEvent.ACTION_UP:
                // The final size is kept on release for later use by the sticker.
                stickerView.lastWidth = (int) stickerView.getLayoutParams().width;
                stickerView.lastHeight = (int) stickerView.getLayoutParams().height;
                break;

            case MotionEvent.ACTION_MOVE:
                //  calculate the angle of the touch movement
                firstTouchAngle = Math.atan2(event.getRawY() - stickerView.lastRawY, event.getRawX() - stickerView.lastRawX);

                //  calculate the angle from the center of the view to the
                //  location of the last touch point
                secondTouchAngle = Math.atan2(
                        stickerView.lastRawY - stickerView.viewCenterY,
                        stickerView.lastRawX - stickerView.viewCenterX);

                //  calculate the delta between the two to check possible
                //  relation to being a resize request
                distanceAngle = Math.abs(firstTouchAngle - secondTouchAngle);

                //  convert distance to degrees
                distanceAngle = distanceAngle * 180 / Math.PI;
                // Angles on both sides of the +-180 seam are close, not 360 apart.
                if (distanceAngle > 180) {
                    distanceAngle = 360 - distanceAngle;
                }

                // Logs the angle in degrees between the drag direction and the radial direction.
                Log.v("AutoStickerView", "angle_diff: " + distanceAngle);

                //  distance between touch and center of view at last touch movement
                prevDistance = stickerView.distance(stickerView.viewCenterX, stickerView.viewCenterY, stickerView.lastRawX, stickerView.lastRawY);

                //  distance between touch and center of view at current movement
                newDistance = stickerView.distance(stickerView.viewCenterX, stickerView.viewCenterY, event.getRawX(), event.getRawY());

                float minSizeDp = 30f;
                int borderThickness = (int) stickerView.dpToPx(stickerView.getContext(), minSizeDp);

                double maxAngle = 25;
                // Only motion within 25 degrees of the center-to-touch line (either direction)
                // counts as resizing; sideways drags change nothing.
                if (newDistance > prevDistance && (distanceAngle < maxAngle || Math.abs(distanceAngle - 180f) < maxAngle)) {

                    float dx = Math.abs(event.getRawX() - stickerView.lastRawX);
                    float dy = Math.abs(event.getRawY() - stickerView.lastRawY);

                    // Width and height change by the larger axis step, so the aspect difference
                    // stays fixed. Example: dx 3.4, dy 7.6 gives delta 8.
                    double delta = Math.round(Math.max((double) dx, (double) dy));

                    //  grow width and height by the same amount
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                    layoutParams.width =  (int) (layoutParams.width + delta);
                    layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                    layoutParams.height = (int) (layoutParams.height + delta);

                } else if (newDistance < prevDistance && (distanceAngle < maxAngle || Math.abs(distanceAngle - 180f) < maxAngle)) {

                    // Shrinking stops once either side reaches half of 30dp, but one step can
                    // still overshoot below that by up to delta.
                    int minSize = borderThickness / 2;

                    if (stickerView.getLayoutParams().width > minSize && stickerView.getLayoutParams().height > minSize) {
                        float dx = Math.abs(event.getRawX() - stickerView.lastRawX);
                        float dy = Math.abs(event.getRawY() - stickerView.lastRawY);

                        double delta = Math.round(Math.max((double) dx, (double) dy));

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                        layoutParams.width =  (int) (layoutParams.width - delta);
                        layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
                        layoutParams.height = (int) (layoutParams.height - delta);
                    }
                }

                // The last touch is stored on every move, so each step compares against the
                // previous event, not the down point.
                stickerView.lastRawX = event.getRawX();
                stickerView.lastRawY = event.getRawY();

                stickerView.postInvalidate();
                stickerView.requestLayout();
                break;

            default:
                break;


        }

        // Consuming every event keeps the later MOVE and UP events coming to this handle.
        return true;
    }

}
