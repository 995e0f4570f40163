/*
 * Runs when the timed ad closes after a save. It reaches the maker activity through the owning
 * SaveDismissListener and opens the save screen with savedImagePath as uri and way set to Poster.
 */
package app.zalmenia.listeners;

import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;

import app.ads.AdHelper;

public class SaveReadyListener implements AdHelper.AdClosedListener {
    public final SaveDismissListener owner;

    public SaveReadyListener(SaveDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        Intent saveIntent = new Intent(this.owner.activity, Zalmenia_SaveActivity.class);
        saveIntent.putExtra("uri", this.owner.activity.savedImagePath);
        saveIntent.putExtra("way", "Poster");
        this.owner.activity.startActivity(saveIntent);
    }
}
