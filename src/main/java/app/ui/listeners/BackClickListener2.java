package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * A click listener, which forwards "Back" button presses to the given activity
 * on the Invitation_AddTextActivity.
 */

public class BackClickListener2 implements View.OnClickListener{

    public final Activity activity;

    /**
     * The first argument is not kept; back presses go to the second activity.
     */
    public BackClickListener2(Invitation_AddTextActivity addTextActivity, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
