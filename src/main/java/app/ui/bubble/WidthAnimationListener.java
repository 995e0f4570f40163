/*
 * Resizes a toggle view's title on each animation frame. Unlike CollapseAnimationListener, it
 * never changes the title's visibility.
 */
package app.ui.bubble;

import android.animation.ValueAnimator;

import com.gauravk.bubblenavigation.BubbleToggleView;

public class WidthAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleToggleView view;

    public WidthAnimationListener(BubbleToggleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        // Example: a measured width of 80 and a value of 0.5 give 40 pixels; the int cast
        // truncates fractions.
        BubbleToggleView.getTitleView(view).setWidth((int) (BubbleToggleView.getMeasuredTitleWidth(view) * val));
    }
}
