/*
 * When its dialog is dismissed, attaches the fragment's workAdapter to the grid and then shows or
 * hides the empty layout.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.video.core.poster.MyPosterFragment;

public class WorkDismissListener implements DialogInterface.OnDismissListener {


    public final MyPosterFragment activity;

    public WorkDismissListener(MyPosterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // WorkLoadRunnable assigns workAdapter only when workFiles is non-null, just before it
        // dismisses its own progress dialog.
        activity.gridView.setAdapter(activity.workAdapter);
        // Show the empty layout only when there is nothing to list
        if (activity.itemCount == 0) {
            MyPosterFragment.getEmptyLayout(activity).setVisibility(View.VISIBLE);
        } else {
            MyPosterFragment.getEmptyLayout(activity).setVisibility(View.GONE);
        }
    }
}
