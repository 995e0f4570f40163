/*
 * View click handler that finishes the maker activity it was constructed with, whichever view was
 * clicked.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class FinishClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public FinishClickListener(Zalmenia_MakerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
