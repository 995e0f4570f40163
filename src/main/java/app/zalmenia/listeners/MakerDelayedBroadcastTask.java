package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.invitation.maker.util.ActivityHelper;
import app.zalmenia.util.Constants;

/**
 * Runnable that sends the Constants.ACTION_DESIGNS_CHANGED broadcast on behalf of the activity, for
 * example when posted with a delay.
 */
public class MakerDelayedBroadcastTask implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public MakerDelayedBroadcastTask(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHelper.broadcast(Constants.ACTION_DESIGNS_CHANGED, activity);
    }
}
