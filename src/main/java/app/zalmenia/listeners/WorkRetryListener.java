/*
 * Dialog button handler for the posters fragment that cancels its dialog and then calls the
 * fragment's openSettings.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import app.video.core.poster.MyPosterFragment;

public class WorkRetryListener implements DialogInterface.OnClickListener {


    public final MyPosterFragment activity;

    public WorkRetryListener(MyPosterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Cancelling first closes the dialog before the settings step starts.
        dialogInterface.cancel();
        activity.openSettings();
    }
}
