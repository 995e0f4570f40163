/*
 * Dialog button handler for the maker activity that cancels its dialog and then calls the
 * activity's openSettings.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerRetryListener implements DialogInterface.OnClickListener {


    public final Zalmenia_MakerActivity activity;

    public MakerRetryListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is cancelled before openSettings runs, so it is already closing.
        dialogInterface.cancel();
        activity.openSettings();
    }
}
