/*
 * Turns a press on a view into repeated clicks for as long as the finger stays down, and shows an
 * indicator image meanwhile. On ACTION_DOWN it clicks at once and schedules RepeatRunnable after
 * initialDelay; that runnable reschedules itself every repeatInterval and clicks currentView
 * again. ACTION_UP hides the indicator and, like ACTION_CANCEL, removes the pending runnable and
 * releases the pressed view. All scheduling goes through one Handler created with the listener, so
 * it must be built on a thread with a Looper, normally the UI thread.
 */
package app.media;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class RepeatTouchListener implements View.OnTouchListener {
    public final View.OnClickListener listener;
    public final int repeatInterval;
    public View currentView;
    public Handler handler = new Handler();
    public ImageView imageView;
    public int initialDelay;
    public Runnable repeatRunnable;

    public RepeatTouchListener(int initialDelay, int repeatInterval, ImageView imageView, View.OnClickListener listener) {
        this.repeatRunnable = new RepeatRunnable(this);

        // A null listener or a negative delay or interval throws IllegalArgumentException;
        // imageView must not be null, since onTouch uses it on down and up.
        if (listener != null) {
            if (initialDelay >= 0 && repeatInterval >= 0) {
                this.initialDelay = initialDelay;
                this.repeatInterval = repeatInterval;
                this.listener = listener;
                this.imageView = imageView;
            } else {
                throw new IllegalArgumentException("negative interval");
            }
        } else {
            throw new IllegalArgumentException("null runnable");
        }
    }

    public static View getCurrentView(RepeatTouchListener touchListener) {
        return touchListener.currentView;
    }

    public static View.OnClickListener getListener(RepeatTouchListener touchListener) {
        return touchListener.listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a GONE indicator is shown here; an INVISIBLE one stays as it is.
                if (this.imageView.getVisibility() == View.GONE) {
                    this.imageView.setVisibility(View.VISIBLE);
                }

                // Removing first keeps a repeated down event from leaving two repeat chains on the
                // handler.
                this.handler.removeCallbacks(this.repeatRunnable);
                this.handler.postDelayed(this.repeatRunnable, this.initialDelay);
                // Set before the first click so RepeatRunnable can read it through getCurrentView.
                this.currentView = view;
                this.currentView.setPressed(true);
                this.listener.onClick(view);
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                // There is no break after this, so an up event also runs the cancel steps below.
                this.imageView.setVisibility(View.GONE);
            case MotionEvent.ACTION_CANCEL:
                this.handler.removeCallbacks(this.repeatRunnable);
                // Relies on a preceding down event having set currentView.
                View pressedView = this.currentView;
                pressedView.setPressed(false);
                this.currentView = null;
                handled = true;
                break;
            // Moves and other actions return false, so the view's own touch handling still sees
            // them.
            default:
                handled = false;
        }

        return handled;
    }
}
