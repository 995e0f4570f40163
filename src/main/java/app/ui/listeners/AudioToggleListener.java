/*
 * Flips the show flag of one music-list row and asks the adapter to redraw only that row. Unlike
 * the item click listener, it neither returns a result nor closes the screen.
 */
package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_AddMusicActivity;

public class AudioToggleListener implements View.OnClickListener{

    /**
     * A click listener, which toggles the shown state of the audio item
     * on the ZalmeNia_AddMusicActivity.
     */

    public final ZalmeNia_AddMusicActivity.MusicListAdapter adapter;
    public final int position;
    public AudioToggleListener(ZalmeNia_AddMusicActivity.MusicListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The ternary only negates the flag, so true becomes false and false becomes true.
        this.adapter.audioList.get(this.position).setAUDIOSHOW(this.adapter.audioList.get(this.position).getAUDIOSHOW()?false:true);
        this.adapter.notifyItemChanged(this.position);
    }
}
