/*
 * Runnable that hands the activity's panel layout and the activity itself to ActivityHelper.load
 * when it runs, for example when posted to a handler.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.invitation.maker.util.ActivityHelper;

public class MakerLoadTask implements Runnable {

    public final Zalmenia_MakerActivity activity;

    public MakerLoadTask(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHelper.load(Zalmenia_MakerActivity.getPanelLayout(activity), activity);
    }
}
