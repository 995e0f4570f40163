/*
 * Click handler that passes the "decY" key to the maker activity's adjustPosition on each tap; the
 * "incrY" counterpart goes through the same method.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class DecYClickListener implements View.OnClickListener {


    public final Zalmenia_MakerActivity activity;

    public DecYClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        (activity).adjustPosition("decY");
    }
}
