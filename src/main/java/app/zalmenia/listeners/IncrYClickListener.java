/*
 * Click handler that passes the fixed command "incrY" to the maker activity's updatePosition; the
 * activity decides what that step changes.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class IncrYClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public IncrYClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updatePosition("incrY");
    }
}
