/*
 * Starts playback on the player screen's video view as soon as the video reports it is prepared,
 * so the video plays without a tap.
 */
package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PlayerActivity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoPreparedListener implements OnPreparedListener {
    public final Invitation_PlayerActivity videoActivity;

    public VideoPreparedListener(Invitation_PlayerActivity playerActivity) {
        this.videoActivity = playerActivity;
    }

    @Override
    public void onPrepared() {
        this.videoActivity.videoView.start();
    }
}
