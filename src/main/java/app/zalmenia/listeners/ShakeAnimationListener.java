package app.zalmenia.listeners;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shakes the animated view for 1200 ms three times in all, then dismisses the dialog with its
 * animation.
 */
public class ShakeAnimationListener implements SweetAlertDialog.OnSweetClickListener {
    public final Zalmenia_MakerActivity activity;

    public ShakeAnimationListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        YoYo.with(Techniques.Shake).duration(1200).repeat(2).playOn(Zalmenia_MakerActivity.getAnimatedView(this.activity));
        dialog.dismissWithAnimation();
    }
}
