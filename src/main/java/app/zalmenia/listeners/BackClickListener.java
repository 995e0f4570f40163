/*
 * Forwards a click on its view to the held work activity's onBackPressed, so the tapped control
 * acts exactly like the system back key.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

public class BackClickListener implements View.OnClickListener {


    public final Zalmenia_WorkActivity activity;

    public BackClickListener(Zalmenia_WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
