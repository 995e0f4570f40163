package app.invitation.dialogs;

import android.app.Activity;
import android.view.View;

import b.b.a.j_2;

/**
 * Always dismisses the dialog, then finishes the activity only when finishActivity was set at
 * construction.
 */
public final class DialogDismissFinishListener implements View.OnClickListener {
    public final j_2 dialog;
    public final boolean finishActivity;
    public final Activity activity;

    public DialogDismissFinishListener(j_2 dialog, boolean finishActivity, Activity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishActivity) {
            activity.finish();
        }
    }
}
