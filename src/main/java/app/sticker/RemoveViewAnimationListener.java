/*
 * Removes the holder's layout from the container when an animation ends, so the view stays
 * attached and visible while the animation plays; start and repeat events do nothing.
 */
package app.sticker;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class RemoveViewAnimationListener implements Animation.AnimationListener {
    public final LockableLayout.StickerHolder owner;
    public final ViewGroup container;

    public RemoveViewAnimationListener(LockableLayout.StickerHolder owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.removeView(owner.lockableLayout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
