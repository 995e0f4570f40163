package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Same as FrameSaveTask, but writes Overlay.png under .Temp and replaces any earlier file.
 */
public class OverlaySaveTask extends CustomTarget<Bitmap> {
   public final Invitation_LaunchActivity activity;

   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      String path = Invitation_Methods.getDirectory(".Temp", this.activity.activity)+ "Overlay.png";

      FileOutputStream stream;
       try {
              Throwable primary;
              stream = new FileOutputStream(path);
              // Holds the compress failure so an error from close can be added to it as
              // suppressed.
              primary = null;

              try {
                  // For PNG the quality value 100 has no effect.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
              } catch (Throwable failure) {
                  primary = failure;
                  throw failure;
              } finally {
                  if (primary != null) {
                      try {
                          stream.close();
                      } catch (Throwable closeFailure) {
                          primary.addSuppressed(closeFailure);
                      }
                  } else {
                      stream.close();
                  }
              }
       } catch (IOException error) {
           // Failures are only logged, so the caller never learns the file is missing.
           error.printStackTrace();
           return;
       }

   }

   @Override
   public void onLoadCleared(Drawable drawable) {
   }

   public OverlaySaveTask(Invitation_LaunchActivity launchActivity) {
      this.activity = launchActivity;
   }
}
