/*
 * Refilters the music list on every text change in the search bar, passing the activity's tempList
 * and the current search text to homeCardAdapter.filter.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_AddMusicActivity;

/**
 * A text watcher of the search bar on the ZalmeNia_AddMusicActivity.
 */

public class SearchTextWatcher implements TextWatcher{

    public final ZalmeNia_AddMusicActivity activity;
    public SearchTextWatcher(ZalmeNia_AddMusicActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing is filtered until the adapter exists. The text is read from the static searchBar
        // rather than from the s argument.
        if(this.activity.homeCardAdapter!=null)
            this.activity.homeCardAdapter.filter(this.activity.tempList, ZalmeNia_AddMusicActivity.searchBar.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
