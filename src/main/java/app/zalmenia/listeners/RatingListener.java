/*
 * Handles the rating dialog on the home screen. It shakes the rating view, closes the whole task
 * on exit, and opens the app's store listing for ratings above three stars.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.net.Uri;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_HomeActivity;

import app.video.core.dialogs.RatingDialog;

public class RatingListener implements RatingDialog.Listener {
    public final Invitation_HomeActivity activity;

    public RatingListener(Invitation_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShakeStart(float angle) {
        // The shake runs for 1200 ms and repeats twice, so it plays three times in all; the angle
        // argument is not used.
        YoYo.with(Techniques.Shake).duration(1200).repeat(2).playOn(RatingDialog.ratingView);
    }

    @Override
    public void onExit() {
        this.activity.finishAffinity();
    }

    @Override
    public void onRate(float stars) {
        // The check is strictly above 3, so 4 and 5 open the listing and 3 does nothing.
        if (stars > 3.0f) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://play.google.com/store/apps/details?id=");
            sb.append(this.activity.getPackageName());
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
        }
    }

    @Override
    public void onDismiss() {
    }
}
