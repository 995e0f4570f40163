/*
 * Shrinks a toggle view's title as an animation runs. Each frame sets the title width to the
 * measured width times the animated value, and hides the title once that value is zero or below.
 */
package app.ui.bubble;

import android.animation.ValueAnimator;
import android.view.View;

import com.gauravk.bubblenavigation.BubbleToggleView;

public class CollapseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleToggleView view;

    public CollapseAnimationListener(BubbleToggleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Float values; any other type throws
        // ClassCastException.
        float val = (float) animation.getAnimatedValue();
        // Example: a measured width of 120 and a value of 0.25 give 30 pixels, truncated by the
        // int cast.
        BubbleToggleView.getTitleView(view).setWidth((int) (BubbleToggleView.getMeasuredTitleWidth(view) * val));

        if (val <= 0) {
            BubbleToggleView.getTitleView(view).setVisibility(View.GONE);
        }
    }
}
