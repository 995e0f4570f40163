/*
 * Click listener that does nothing; the activity passed to its constructor is neither stored nor
 * used.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerIdleClickListener implements View.OnClickListener {
    public MakerIdleClickListener(Zalmenia_MakerActivity activity) {

    }

    @Override
    public void onClick(View view) {

    }
}
