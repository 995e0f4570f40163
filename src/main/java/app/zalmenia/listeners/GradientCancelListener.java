/*
 * Dialog button handler for the gradient background activity that only cancels the dialog it
 * belongs to.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;

public class GradientCancelListener implements DialogInterface.OnClickListener {

    public GradientCancelListener(Zalmenia_GradientBGActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
