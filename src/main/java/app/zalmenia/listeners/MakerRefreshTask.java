/*
 * Runnable that passes the activity's static editor layout and the activity to
 * ActivityHelper.refresh when it runs, for example after a post.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.invitation.maker.util.ActivityHelper;

public class MakerRefreshTask implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public MakerRefreshTask(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHelper.refresh(Zalmenia_MakerActivity.editorLayout, activity);
    }
}
