/*
 * Click listener whose onClick does nothing. The maker activity passed in is not stored.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(Zalmenia_MakerActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
