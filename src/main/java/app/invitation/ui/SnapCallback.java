/*
 * Bridges a row's image adapter to SnapAdapter's callback for one category. It ignores the paths,
 * images and activity it receives and sends the category's full image list, so a row that shows
 * six images still passes all of them, together with the received path and colour.
 */
package app.invitation.ui;

import android.app.Activity;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;

import app.invitation.util.ItemClickListener;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class SnapCallback implements ItemClickListener<ArrayList<String>, Integer, String, Activity, String> {
    public final SnapAdapter adapter;
    public final Invitation_SnapInfo snapInfo;

    public SnapCallback(SnapAdapter adapter, Invitation_SnapInfo snapInfo) {
        this.adapter = adapter;
        this.snapInfo =snapInfo;
    }

    @Override
    public void onItemClick(ArrayList<String> paths, ArrayList<Invitation_BGImage> images, String path, Activity activity, String color) {
        // The activity is cast to FragmentActivity, so the hosting activity must be of that type.
        adapter.callback.onItemClick(null, snapInfo.getBGImages(), path, (FragmentActivity) adapter.activity, color);
    }
}
