/*
 * Close button handler that runs the given activity's onBackPressed, so closing behaves like
 * pressing back; the player activity argument is ignored.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PlayerActivity;

public class PlayerCloseListener implements View.OnClickListener {
    public final Activity activity;

    public PlayerCloseListener(Invitation_PlayerActivity playerActivity, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
