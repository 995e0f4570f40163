/*
 * Runnable that starts a new TaskLoader of the maker activity, passing it the index given at
 * construction.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ExecuteTaskRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;
    public final int index;

    public ExecuteTaskRunnable(Zalmenia_MakerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // The index goes in as its decimal string, so 3 becomes "3".
        activity.new TaskLoader().execute("" + index);
    }
}
