/*
 * Posts a LocationUpdater to the maker's content view, so that the screen position is read on a
 * later pass of that view's message queue.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerPostRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public MakerPostRunnable(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentView.post(new LocationUpdater(this));
    }
}
