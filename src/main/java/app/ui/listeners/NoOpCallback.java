package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.CompleteListener;

/**
 * An empty download callback on the ZalmeNia_StatusPlayerActivity.
 * @see CompleteListener
 */

public class NoOpCallback implements CompleteListener {

    public NoOpCallback(ZalmeNia_StatusPlayerActivity activity){

    }

    /**
     * Deliberately does nothing.
     */
    public void onPaused() { }
}
