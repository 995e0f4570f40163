/*
 * Resizes the sticker about its center while the resize handle is dragged. ACTION_DOWN stores the
 * touch point, size and margins as an anchor in the sticker's shared fields. Each ACTION_MOVE
 * recomputes size and margins from that anchor, not from the previous move. ACTION_UP copies the
 * final layout into the last-size and last-margin fields and notifies the listener.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** Resize handle touch logic. */
public class ResizeHandleTouchListener implements View.OnTouchListener {
    public final LockableLayout stickerView;

    public ResizeHandleTouchListener(LockableLayout stickerView) {
        this.stickerView = stickerView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        float angle;
        int newWidth;
        int newHeight;

        LockableLayout parent = ((LockableLayout) view.getParent());
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        // This is the sticker's own params object, so the edits below change it in place before
        // setLayoutParams applies it again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Stops the parent and its ancestors from intercepting the rest of this
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onResizeStart(stickerView, motionEvent);
                }
                stickerView.invalidate();
                // Every later move event measures from these anchor values; without this step a
                // move would be measured from an earlier gesture.
                stickerView.anchorRawX = x;
                stickerView.anchorRawY = y;
                stickerView.anchorWidth = stickerView.getWidth();
                stickerView.anchorHeight = stickerView.getHeight();
                int[] location = new int[2];
                stickerView.getLocationOnScreen(location);
                stickerView.anchorLeftMargin = params.leftMargin;
                stickerView.anchorTopMargin = params.topMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onResize(stickerView, motionEvent);
                }

                // The drag direction in degrees, moved from atan2's (-180, 180] into [0, 360).
                angle = (float) Math.toDegrees(Math.atan2(y - stickerView.anchorRawY, x - stickerView.anchorRawX));
                if (angle < 0) {
                    angle += 360;
                }


                double raw = Math.sqrt(((x - stickerView.anchorRawX) * (x - stickerView.anchorRawX)) + ((y - stickerView.anchorRawY) * (y - stickerView.anchorRawY)));
                // Subtracting the sticker's rotation expresses the drag in the sticker's own axes,
                // so a tilted sticker widens along its tilted edge.
                int offsetX = (int) (Math.cos(Math.toRadians(angle - stickerView.getRotation())) * raw);
                int offsetY = (int) (Math.sin(Math.toRadians(angle - stickerView.getRotation())) * raw);

                // Both sides move by the offset, so the size grows by twice the offset while the
                // margin moves back by it, which keeps the center fixed. For example, width 200
                // dragged 30 px right at rotation 0 gives width 260 and a left margin 30 smaller.
                newWidth = stickerView.anchorWidth  + 2 * (offsetX);
                newHeight = stickerView.anchorHeight + 2 * (offsetY);
                //minimum view size
                if (newWidth > (stickerView.minSize + (stickerView.borderPadding*2))) {
                    params.width = newWidth;
                    params.leftMargin = stickerView.anchorLeftMargin - (offsetX);
                }

                // Each axis is checked on its own. A size at or below minSize plus both paddings
                // is not applied, so that axis keeps its last accepted size and margin.
                if (newHeight > (stickerView.minSize + (stickerView.borderPadding*2))) {
                    params.height = newHeight;
                    params.topMargin = stickerView.anchorTopMargin - (offsetY);
                }

                stickerView.setLayoutParams(params);
                stickerView.performLongClick();
                break;

            case MotionEvent.ACTION_UP:
                stickerView.lastWidth = (int) stickerView.getLayoutParams().width;
                stickerView.lastHeight = (int) stickerView.getLayoutParams().height;
                stickerView.lastLeftMargin = ((RelativeLayout.LayoutParams) stickerView.getLayoutParams()).leftMargin;
                stickerView.lastTopMargin = ((RelativeLayout.LayoutParams) stickerView.getLayoutParams()).topMargin;
                parent.positionText = String.valueOf(stickerView.lastLeftMargin) + "," + String.valueOf(stickerView.lastTopMargin);
                if (stickerView.listener != null) {
                    stickerView.listener.onResizeEnd(stickerView, motionEvent);
                }

                break;

            default:
                break;
        }
        // Returning true consumes each event, so this handle keeps receiving the rest of the
        // gesture.
        return true;
    }
}
