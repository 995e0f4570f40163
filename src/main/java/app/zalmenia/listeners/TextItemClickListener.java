/*
 * Recycler item click handler that turns the clicked position into a tag and passes it to the
 * maker activity's applyTextBackground.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.zalmenia.ads.adapters.RecyclerAdapter;

public class TextItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final Zalmenia_MakerActivity activity;

    public TextItemClickListener(Zalmenia_MakerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The tag is "btxt" plus the position: position 4 gives btxt4.
        String tag = "btxt" + position;
        activity.applyTextBackground(tag);
    }
}
