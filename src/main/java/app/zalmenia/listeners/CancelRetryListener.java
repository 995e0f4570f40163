/*
 * Dialog button handler that cancels its dialog and then calls the design-list activity's
 * openSettings, in that order.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;

public class CancelRetryListener implements DialogInterface.OnClickListener {
    public final Invitation_MyDesignActivity activity;

    public CancelRetryListener(Invitation_MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.openSettings();
    }
}
