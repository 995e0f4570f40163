/*
 * Click handler that passes the fixed command "incrX" to the maker activity's updatePosition; the
 * activity decides what that step changes.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class IncrXClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public IncrXClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updatePosition("incrX");
    }
}
