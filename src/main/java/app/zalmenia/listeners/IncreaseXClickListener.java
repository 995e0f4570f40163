/*
 * Click handler that asks the activity to move the selected sticker along x by passing the command
 * string incrX to moveSticker.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class IncreaseXClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public IncreaseXClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moveSticker("incrX");
    }
}
