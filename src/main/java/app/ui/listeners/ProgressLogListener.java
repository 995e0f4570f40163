package app.ui.listeners;

import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;

import d.h.d_2;

/**
 * Logs each progress event and ignores the progress value.
 */
public class ProgressLogListener implements d_2 {
   public ProgressLogListener(Invitation_MainActivity mainActivity) {
   }

   @Override
   public void a(d.h.i_2 progress) {
      Log.e("###", "onProgress");
   }
}
