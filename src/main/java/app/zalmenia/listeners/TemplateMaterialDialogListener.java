package app.zalmenia.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

/**
 * Dialog callback that closes the dialog it receives; the activity argument is unused.
 */
public class TemplateMaterialDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public TemplateMaterialDialogListener(Invitation_TemplateActivity activity) {

    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
