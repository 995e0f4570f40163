package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;

import d.h.d_2;
import d.h.i_2;

/**
 * Callback that ignores its result.
 */
public class SaveEmptyCallback implements d_2 {
    public SaveEmptyCallback(Zalmenia_SaveActivity activity) {
    }

    @Override
    public void a(i_2 result) {
    }
}
