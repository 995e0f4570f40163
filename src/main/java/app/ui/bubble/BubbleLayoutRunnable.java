/*
 * Defers a measurement update of a navigation bar to whatever runs this Runnable, such as a view's
 * message queue.
 */
package app.ui.bubble;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;

/**
 * Calls BubbleNavigationLinearView.updateItemMeasurements on the view whenever this runnable runs.
 */
public class BubbleLayoutRunnable implements Runnable {
    /**
     * Fixed at construction, so each run updates the same view.
     */
    public final BubbleNavigationLinearView view;

    public BubbleLayoutRunnable(BubbleNavigationLinearView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BubbleNavigationLinearView.updateItemMeasurements(view);
    }
}
