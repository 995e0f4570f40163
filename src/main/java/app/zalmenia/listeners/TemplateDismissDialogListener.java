/*
 * Dialog button handler that only cancels the dialog; the activity passed in is not stored.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

public class TemplateDismissDialogListener implements DialogInterface.OnClickListener {
    public TemplateDismissDialogListener(Invitation_TemplateActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
