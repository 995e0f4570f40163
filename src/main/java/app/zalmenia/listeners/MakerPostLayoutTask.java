/*
 * Runnable that marks the activity as running and then posts its update runnable to the activity's
 * handler.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerPostLayoutTask implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public MakerPostLayoutTask(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is set before the post, so the update runnable already sees isRunning as true
        // when it first runs.
        activity.isRunning = true;
        activity.handler.post(activity.updateRunnable);
    }
}
