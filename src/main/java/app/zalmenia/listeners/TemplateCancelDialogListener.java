/*
 * Dialog button handler that cancels the dialog and then calls the activity's onDialogAccepted, so
 * cancelling comes before the activity reacts.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

public class TemplateCancelDialogListener implements DialogInterface.OnClickListener {
    public final Invitation_TemplateActivity activity;

    public TemplateCancelDialogListener(Invitation_TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        activity.onDialogAccepted();
    }
}
