/*
 * Receives a bitmap loaded through Glide and writes it as a PNG named Frame.png into the app's
 * .Temp directory. The nested try and finally close the stream whether or not compression throws,
 * and if both fail the close error is attached to the compression error as suppressed. An
 * IOException from opening or closing the file is printed and the write is dropped; nothing is
 * reported back to the launch activity.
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

public class FrameSaveTask extends CustomTarget<Bitmap> {
   public final Invitation_LaunchActivity activity;

   @Override
   public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      String path = Invitation_Methods.getDirectory(".Temp", this.activity.activity) + "Frame.png";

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

   @Override
   public void onLoadCleared(Drawable drawable) {
   }

   public FrameSaveTask(Invitation_LaunchActivity launchActivity) {
      this.activity = launchActivity;
   }
}
