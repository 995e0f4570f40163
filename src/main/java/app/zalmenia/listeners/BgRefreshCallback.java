/*
 * Scroll-end callback for the background list: each time the end is reached, it calls the
 * activity's static refreshAdapter with the stored activity.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

import app.invitation.maker.listener.ScrollEndListener;

public class BgRefreshCallback implements ScrollEndListener {
    public final Invitation_SelectBGImgActivity activity;

    public BgRefreshCallback(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        Invitation_SelectBGImgActivity.refreshAdapter(activity);
    }
}
