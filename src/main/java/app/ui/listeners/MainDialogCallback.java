/*
 * Finishes the song download started from the main screen. Both callbacks first close the
 * activity's progress dialog, checking it for null and for whether it is showing, so a dialog that
 * is already closed or was never created is skipped. On success the full path of the downloaded
 * song, the Ringtone directory plus SONG_FILE_NAME, is stored in the static mp3File. Then a
 * chooser for one openable image is started and the menu is hidden.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import d.h.Result;
import d.h.ResultListener;

/**
 * Download callback: the error path only closes the dialog; success stores the song path and
 * opens the image picker.
 */
public class MainDialogCallback implements ResultListener {
   public final Invitation_MainActivity activity;

   public MainDialogCallback(Invitation_MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public void onResult(Result error) {
      Dialog dialog = this.activity.pDialog;
      if (dialog != null && dialog.isShowing()) {
         this.activity.pDialog.dismiss();
      }

   }

   @Override
   public void onFinished() {
      Dialog dialog = this.activity.pDialog;
      if (dialog != null && dialog.isShowing()) {
         this.activity.pDialog.dismiss();
      }

      new Invitation_Methods(this.activity.activity);
      StringBuilder sb = new StringBuilder();
      sb.append(Invitation_Methods.getDirectory("Ringtone", this.activity.activity));
      sb.append(Invitation_MainActivity.SONG_FILE_NAME);
      Invitation_MainActivity.mp3File = sb.toString();
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("image/*");
      // The chosen image comes back to the activity's onActivityResult under
      // REQUEST_GET_SINGLE_FILE.
      this.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), Invitation_MainActivity.REQUEST_GET_SINGLE_FILE);
      this.activity.hideMenu();
   }
}
