package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import com.invitation.maker.adapters.ItemAdapter;
import com.invitation.maker.utils.ActivityHelper;

/**
 * Maps a clicked list position to its URL in the shared bgUrls array.
 */
public class ItemClickListener implements ItemAdapter.OnItemClickListener {
    public final Zalmenia_MakerActivity activity;

    public ItemClickListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position must be within bgUrls, or an ArrayIndexOutOfBoundsException is thrown.
        String url = ActivityHelper.bgUrls[position];
        activity.onBackgroundSelected(url);
    }
}
