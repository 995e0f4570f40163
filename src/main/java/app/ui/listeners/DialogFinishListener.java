/*
 * Dialog button handler that closes the stored preview activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;

public class DialogFinishListener implements DialogInterface.OnClickListener{

    /**
     * A dialog listener. Finishes the Invitation_PreviewActivity.
     */

    public final Invitation_PreviewActivity activity;
    public DialogFinishListener(Invitation_PreviewActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index in which is ignored, so this one listener can serve any button of the
        // dialog.
        this.activity.finish();
    }
}
