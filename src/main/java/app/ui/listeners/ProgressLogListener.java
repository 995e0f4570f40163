/*
 * Progress listener for the main screen's download that logs each update at error level under the
 * tag ###, without the progress values.
 */
package app.ui.listeners;

import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;

import d.h.DataListener;
import d.h.Progress;

public class ProgressLogListener implements DataListener {
   public ProgressLogListener(Invitation_MainActivity mainActivity) {
   }

   @Override
   public void onProgress(Progress progress) {
      Log.e("###", "onProgress");
   }
}
