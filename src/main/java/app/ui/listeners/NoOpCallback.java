package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.c_2;

/**
 * An empty download callback on the ZalmeNia_StatusPlayerActivity.
 * @see c_2
 */

public class NoOpCallback implements c_2 {

    public NoOpCallback(ZalmeNia_StatusPlayerActivity activity){

    }

    /**
     * Deliberately does nothing.
     */
    public void a() { }
}
