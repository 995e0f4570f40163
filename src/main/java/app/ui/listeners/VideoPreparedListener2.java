package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * A listener to handle the preparing of the video player on the ZalmeNia_StatusPlayerActivity
 * @see OnPreparedListener
 */

public class VideoPreparedListener2 implements OnPreparedListener {

    public final ZalmeNia_StatusPlayerActivity activity;
    public VideoPreparedListener2(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }



    @Override
    public void onPrepared() {
        // Playback starts as soon as the player is prepared.
        this.activity.videoView.start();
    }
}
