/*
 * Closes a dialog on click and, when finishActivity was true at construction, also finishes the
 * given activity, letting one listener type serve both "close" and "close and leave" buttons.
 */
package app.invitation.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissFinishListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final boolean finishActivity;
    public final Activity activity;

    public DialogDismissFinishListener(AlertDialog dialog, boolean finishActivity, Activity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first and unconditionally, so it closes whether or not the
        // activity is then finished.
        dialog.dismiss();
        if (finishActivity) {
            activity.finish();
        }
    }
}
