/*
 * Opens the template screen once an ad is dismissed, using the category index that
 * PermissionsListener2 resolved before showing the ad. The fragment is reached through the chain
 * of permission listener, click listener, adapter and fragment. The category is read from the
 * static PosterCatActivity.categoryList, so that list must still hold an entry at this index when
 * the ad closes.
 */
package app.poster;

import android.content.Intent;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

import app.ads.AdHelper;

public class AdClosedListener
        implements AdHelper.AdClosedListener {
    public final PermissionsListener2 permissionListener;
    public final int position;

    public AdClosedListener(PermissionsListener2 permissionsListener2, int position) {
        this.permissionListener = permissionsListener2;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        Log.e("$$", "onAdClosed");
        Intent intent = new Intent(new Intent(this.permissionListener.clickListener.adapter.fragment.getActivity(), Invitation_TemplateActivity.class));
        intent.putExtra("position", this.position);
        // The category id is stored as a string and parsed here, so it has to be a decimal
        // integer.
        intent.putExtra("cat_id", Integer.parseInt(PosterCatActivity.categoryList.get(this.position).getCatId()));
        intent.putExtra("cateName", PosterCatActivity.categoryList.get(this.position).getCatName());
        intent.putExtra("ratio", 0);
        this.permissionListener.clickListener.adapter.fragment.startActivity(intent);
    }
}
