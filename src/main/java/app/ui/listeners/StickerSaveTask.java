/*
 * Receives a bitmap loaded through Glide and saves it as Sticker.png in the app's .Temp directory.
 * The stream is closed in the finally block on both the normal and the failing path, and a close
 * error during a failed compression is added to that failure as suppressed. An IOException from
 * opening or closing the file is printed and the method returns, so the caller never learns that
 * the save failed.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileOutputStream;
import java.io.IOException;

public class StickerSaveTask extends CustomTarget<Bitmap> {
   public final Invitation_LaunchActivity activity;

   public StickerSaveTask(Invitation_LaunchActivity launchActivity) {
      this.activity = launchActivity;
   }

   @Override
   public void onLoadCleared(Drawable drawable) {
   }

   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      String path = Invitation_Methods.getDirectory(".Temp", this.activity.activity)+ "Sticker.png";

       FileOutputStream stream;
       try {
               Throwable primary;
               stream = new FileOutputStream(path);
               primary = null;

               try {
                   // For PNG the quality value 100 is ignored, as the format is lossless.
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
           error.printStackTrace();
           return;
       }

   }
}
