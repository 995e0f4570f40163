/*
 * Click handler that passes the fixed command "decY" to the maker activity's updatePosition; the
 * activity decides what that step changes.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class DecYClickListener2 implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public DecYClickListener2(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updatePosition("decY");
    }
}
