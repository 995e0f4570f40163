/*
 * Maps a tapped row to a background: the row position indexes ActivityHelper.bgUrls, and the
 * maker's onBackgroundSelected receives the URL found there.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.zalmenia.ads.adapters.RecyclerAdapter;
import app.invitation.maker.util.ActivityHelper;

public class ItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final Zalmenia_MakerActivity activity;

    public ItemClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A position at or past bgUrls.length throws ArrayIndexOutOfBoundsException.
        String url = ActivityHelper.bgUrls[position];
        activity.onBackgroundSelected(url);
    }
}
