package app.media;

/**
 * One repeat step of a press-and-hold click; it reschedules itself until the touch listener
 * removes it.
 */
public class RepeatRunnable implements Runnable {
    public final RepeatTouchListener touchListener;

    public RepeatRunnable(RepeatTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // Schedule the next repeat, then fire the click again for the pressed view
        this.touchListener.handler.postDelayed(this, this.touchListener.repeatInterval);
        RepeatTouchListener.getListener(this.touchListener).onClick(RepeatTouchListener.getCurrentView(this.touchListener));
    }
}
