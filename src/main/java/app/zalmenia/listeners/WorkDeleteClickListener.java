/*
 * Delete button handler in a poster's item dialog. It asks the fragment to delete the file at the
 * stored position, and on success reloads the list and closes the dialog.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.video.core.poster.MyPosterFragment;

public class WorkDeleteClickListener implements View.OnClickListener {

    public final int position;
    public final MyPosterFragment activity;
    public final Dialog dialog;

    public WorkDeleteClickListener(MyPosterFragment activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When deleteImage returns false, nothing is reloaded and the dialog stays open; the
        // stored position must still index workFiles when clicked.
        if (activity.deleteImage(Uri.parse(MyPosterFragment.workFiles[position].getAbsolutePath()))) {
            activity.loadWork();
            dialog.dismiss();
        }
    }
}
