/*
 * Self-repeating handler task: each run hides the maker's guides while a view is selected and then
 * reposts itself after getScrollDelay, so it keeps running until it is removed from the handler.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ScrollRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public ScrollRunnable(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.selectedView != null) {
            this.activity.hideGuides(this.activity.guidesView);
        }
        this.activity.handler.postDelayed(this, Zalmenia_MakerActivity.getScrollDelay(this.activity));
    }
}
