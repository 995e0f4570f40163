package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

/**
 * Dialog callback that calls k on the dialog it receives; the activity argument is unused.
 */
public class TemplateMaterialDialogListener implements c.a.a.o.a_2 {
    public TemplateMaterialDialogListener(Invitation_TemplateActivity activity) {

    }

    @Override
    public void a(c.a.a.o dialog) {
        dialog.k();
    }
}
