package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.g.a.a.b.d_2;

/**
 * A listener to handle the preparing of the video player on the ZalmeNia_StatusPlayerActivity
 * @see d_2
 */

public class VideoPreparedListener2 implements d_2 {

    public final ZalmeNia_StatusPlayerActivity activity;
    public VideoPreparedListener2(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }



    @Override
    public void onPrepared() {
        // Playback starts as soon as the player is prepared.
        this.activity.videoView.f();
    }
}
