/*
 * Loads the poster files and builds the grid adapter over them with the fragment's tile size. It
 * routes item actions to the item dialog through WorkLoadCallback, then dismisses the progress
 * dialog.
 */
package app.zalmenia.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.video.core.poster.MyPosterFragment;

import app.invitation.ui.WorkLoader;

public class WorkLoadRunnable implements Runnable {


    public final MyPosterFragment activity;
    public final ProgressDialog dialog;

    public WorkLoadRunnable(MyPosterFragment activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            activity.loadFiles();
            // A null workFiles skips adapter creation, and the dialog below is still dismissed,
            // including after any exception.
            if (MyPosterFragment.workFiles != null) {
                activity.workAdapter = new WorkLoader(activity.getApplicationContext(), MyPosterFragment.workFiles, activity.tileSize);
                activity.workAdapter.setCallback(new WorkLoadCallback(this));
                // Keeps the progress dialog up for a further second after the adapter is ready.
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            Log.e("MyPosterActivity", "run: " + e);
        }
        dialog.dismiss();
    }
}
