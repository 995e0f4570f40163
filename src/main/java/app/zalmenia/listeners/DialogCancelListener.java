/*
 * Dialog button handler that cancels whichever dialog delivered the click, so any cancel listener
 * set on that dialog also runs.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(Invitation_SelectBGImgActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
