/*
 * Handles a tap on one row of the music list: it flips that row's show flag, redraws the row, then
 * hands the row's data path back to the calling screen as an OK result under "musicPath" and
 * closes the music screen. The listener keeps only the adapter and a row index fixed when it is
 * built.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_AddMusicActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;

public class AudioItemClickListener implements View.OnClickListener{

    /**
     * A click listener for the audio item on the ZalmeNia_AddMusicActivity.
     */

    public final ZalmeNia_AddMusicActivity.MusicListAdapter adapter;
    /**
     * The index is captured once, so if audioList changes later it can refer to a different row
     * than the one tapped.
     */
    public final int position;
    public AudioItemClickListener(ZalmeNia_AddMusicActivity.MusicListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Show / Hide part
        this.adapter.audioList.get(this.position).setAUDIOSHOW(this.adapter.audioList.get(this.position).getAUDIOSHOW()?false:true);
        this.adapter.notifyItemChanged(this.position);

        // Return the selected music path as the result
        Intent intent = new Intent(this.adapter.activity, Invitation_PreviewActivity.class);
        intent.putExtra("musicPath", this.adapter.audioList.get(this.position).getDATA());
        // setResult sends this intent as data to whichever activity started this screen for a
        // result. The class named in the intent is not started here.
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
