package app.zalmenia.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;

/**
 * Callback that closes the dialog it receives with its animation.
 */
public class ViewRefreshListener implements SweetAlertDialog.OnSweetClickListener {

    public ViewRefreshListener(Zalmenia_GradientBGActivity activity) {}

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
