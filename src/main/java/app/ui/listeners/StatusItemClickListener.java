/*
 * Opens the status player for a tapped item when a network connection is available, passing the
 * item's name and video URL as the "name" and "videoUrl" extras. Without a connection it shows the
 * no-internet dialog instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusCreationActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

public class StatusItemClickListener implements ZalmeNia_ItemClickListener{

    /**
     * A listener, which is handling the click on the item at the
     * ZalmeNia_StatusCreationActivity.
     */

    public final ZalmeNia_StatusCreationActivity activity;
    public StatusItemClickListener(ZalmeNia_StatusCreationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (Invitation_Methods.isNetworkConnected()) {
            // The position indexes activity.list directly, so the list must be in the same order
            // as the items shown.
            String name = this.activity.list.get(position).getName();
            Intent intent = new Intent(this.activity.activity, ZalmeNia_StatusPlayerActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a player activity is already in the task, the
            // activities above it are closed and it is brought forward instead of a new copy being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("name", name);
            intent.putExtra("videoUrl", this.activity.list.get(position).getVideoUrl());
            this.activity.activity.startActivity(intent);
        } else {
            Invitation_Methods.dialogNoInternet(this.activity.activity, false);
        }
    }
}
