package app.ui.bubble;

import com.gauravk.bubblenavigation.BubbleToggleView;

public class PaddingRunnable implements Runnable {
    public final BubbleToggleView view;

    public PaddingRunnable(BubbleToggleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Uses the same padding on all four sides, taken from the object returned by
        // BubbleToggleView.getStyle.
        view.setPadding(
                BubbleToggleView.getStyle(view).padding,
                BubbleToggleView.getStyle(view).padding,
                BubbleToggleView.getStyle(view).padding,
                BubbleToggleView.getStyle(view).padding
        );
    }
}
