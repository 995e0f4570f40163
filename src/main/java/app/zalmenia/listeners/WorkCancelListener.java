/*
 * Dialog button handler for the posters fragment that only cancels the dialog it belongs to.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import app.video.core.poster.MyPosterFragment;

public class WorkCancelListener implements DialogInterface.OnClickListener {

    public WorkCancelListener(MyPosterFragment activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
