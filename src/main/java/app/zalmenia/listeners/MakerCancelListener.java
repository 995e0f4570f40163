/*
 * Dialog button handler for the maker activity that cancels its own dialog and does nothing else.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerCancelListener implements DialogInterface.OnClickListener {

    public MakerCancelListener(Zalmenia_MakerActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
