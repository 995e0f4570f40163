/*
 * Routes a click on the view it is attached to into the design-list activity's own back handling,
 * so the button acts like the system Back key.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;

public class BackClickListener2 implements View.OnClickListener {
    public final Invitation_MyDesignActivity activity;

    public BackClickListener2(Invitation_MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
