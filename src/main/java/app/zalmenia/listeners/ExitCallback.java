/*
 * SweetAlert button handler bound to the maker activity. A click on the alert's button ends that
 * activity and closes the alert.
 */
package app.zalmenia.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ExitCallback implements SweetAlertDialog.OnSweetClickListener {
    public final Zalmenia_MakerActivity activity;

    public ExitCallback(Zalmenia_MakerActivity activity){

        this.activity = activity;
    }

    /**
     * Finishes the activity first, then dismisses the dialog with its animation.
     */
    @Override
    public void onClick(SweetAlertDialog dialog) {
        activity.finish();
        dialog.dismissWithAnimation();

    }
}
