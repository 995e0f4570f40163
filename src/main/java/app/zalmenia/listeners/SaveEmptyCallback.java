/*
 * Data callback whose progress method ignores every update; the constructor argument is discarded.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;

import d.h.DataListener;
import d.h.Progress;

public class SaveEmptyCallback implements DataListener {
    public SaveEmptyCallback(Zalmenia_SaveActivity activity) {
    }

    @Override
    public void onProgress(Progress result) {
    }
}
