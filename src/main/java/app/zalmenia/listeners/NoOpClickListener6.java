/*
 * Click listener that performs no action. The maker activity given to it is discarded.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class NoOpClickListener6 implements View.OnClickListener {
    public NoOpClickListener6(Zalmenia_MakerActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
