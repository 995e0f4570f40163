/*
 * Completes the frame download started by FrameClickListener. On success it closes the shared
 * progress dialog, records the saved file's path on the frame screen's host, and returns that path
 * to the preview screen as the framePath extra with RESULT_OK before finishing. On error it closes
 * the dialog and shows a short toast, leaving the frame screen open for another try.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import d.h.Result;
import d.h.ResultListener;

public class SaveFrameCallback implements ResultListener {
   public final FrameClickListener owner;

   @Override
   public void onFinished() {
      Invitation_Methods.pDialog.dismiss();
      String framePath = Invitation_Methods.getDirectory("Frame", this.owner.frameActivity.host.activity) + "frame1.png";
      this.owner.frameActivity.host.framePath = framePath;
      Intent intent = new Intent(this.owner.frameActivity.host.activity, Invitation_PreviewActivity.class);
      intent.putExtra("framePath", framePath);
      this.owner.frameActivity.host.activity.setResult(Activity.RESULT_OK, intent);
      this.owner.frameActivity.host.activity.finish();
   }

   public SaveFrameCallback(FrameClickListener listener) {
      this.owner = listener;
   }

   @Override
   public void onResult(Result error) {
      Log.e("###", "onError");
      Invitation_Methods.pDialog.dismiss();
      Toast.makeText(this.owner.frameActivity.host.activity, "Download failed", Toast.LENGTH_SHORT).show();
   }
}
