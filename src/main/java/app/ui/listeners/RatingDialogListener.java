/*
 * Reacts to the rating dialog. Exit finishes this activity and the ones below it that share its
 * affinity, a high rating opens the app's Play Store page, a shake start animates the dialog's
 * static rating view, and dismissal does nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;

import util.text.AngleUtil;

import app.video.core.dialogs.RatingDialog;

public class RatingDialogListener implements RatingDialog.Listener {
   public final Invitation_MainActivity activity;

   public RatingDialogListener(Invitation_MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onExit() {
      this.activity.finishAffinity();
   }

   @Override
   public void onRate(float rating) {
      // The comparison is strict, so 3.5 opens the store while 3.0 and below do nothing.
      if (rating > 3.0F) {
         this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                 Uri.parse(AngleUtil.newBuilder("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName())
                 .toString())));
      }

   }

   @Override
   public void onShakeStart(float rating) {
      YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake);
      // Each shake lasts 1200 ms, with YoYo's repeat count set to 2.
      composer.duration(1200L).repeat(2).playOn(RatingDialog.ratingView);
   }

   @Override
   public void onDismiss() {
   }
}
