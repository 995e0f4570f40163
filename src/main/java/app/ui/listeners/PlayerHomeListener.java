/*
 * Home button handler for the player. It starts the main screen in a fresh task, so that screen
 * becomes the only one left. The intent is kept in the player activity's intent field, and the
 * second activity argument serves only as its context.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PlayerActivity;

public class PlayerHomeListener implements View.OnClickListener {
    public final Invitation_PlayerActivity playerActivity;
    public final Activity activity;

    public PlayerHomeListener(Invitation_PlayerActivity playerActivity, Activity activity) {
        this.playerActivity = playerActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.playerActivity.intent = new Intent(this.activity, Invitation_MainActivity.class);
        // A new task that clears the old one, so the back stack is cleared.
        this.playerActivity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The player activity is not finished here; CLEAR_TASK removes it along with the rest of
        // the old task.
        this.playerActivity.startActivity(this.playerActivity.intent);
    }
}
