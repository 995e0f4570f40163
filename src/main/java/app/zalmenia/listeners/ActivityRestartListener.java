/*
 * Restarts the maker screen when its animated dialog closes: the dialog is dismissed, and the
 * activity is finished and then launched again.
 */
package app.zalmenia.listeners;

import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import dialogs.alert.widget.AnimatedDialog;

public class ActivityRestartListener implements AnimatedDialog.DismissListener {
    public final Zalmenia_MakerActivity activity;

    public ActivityRestartListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(AnimatedDialog dialog) {
        dialog.dismiss();
        // The intent is read before finish() so that the new instance starts with the same extras.
        final Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
