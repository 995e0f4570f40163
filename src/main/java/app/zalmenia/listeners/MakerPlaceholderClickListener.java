/*
 * Click listener with an empty body; the activity given to its constructor is ignored and nothing
 * is stored.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerPlaceholderClickListener implements View.OnClickListener {
    public MakerPlaceholderClickListener(Zalmenia_MakerActivity activity) {

    }

    @Override
    public void onClick(View view) {

    }
}
