/*
 * Closes the music-selection screen when the attached view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_AddMusicActivity;

public class FinishClickListener implements View.OnClickListener{

    /**
     * A click listener, which finishes the ZalmeNia_AddMusicActivity.
     */

    public final ZalmeNia_AddMusicActivity activity;
    public FinishClickListener(ZalmeNia_AddMusicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set here, so the caller receives whatever result was set earlier, which is
        // RESULT_CANCELED by default.
        this.activity.finish();
    }
}
