/*
 * Opens the player screen for a tapped item in the creations list, passing the item's video URL as
 * the "videoPath" extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_MyCreationActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PlayerActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;

public class VideoOpenListener implements ZalmeNia_ItemClickListener {

    public final ZalmeNia_MyCreationActivity activity;
    public VideoOpenListener(ZalmeNia_MyCreationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity.activity, Invitation_PlayerActivity.class);
        // The position indexes activity.list directly, so the list must be in the same order as
        // the items shown.
        intent.putExtra("videoPath", this.activity.list.get(position).getVideoUrl());
        this.activity.startActivity(intent);
    }
}
