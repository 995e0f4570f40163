/*
 * Click handler that passes the "incrY" key to the maker activity's adjustPosition on each tap;
 * the "decY" counterpart goes through the same method.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class IncYClickListener implements View.OnClickListener {


    public final Zalmenia_MakerActivity activity;

    public IncYClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        (activity).adjustPosition("incrY");
    }
}
