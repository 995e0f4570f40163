/*
 * Decides what a category tap does once Dexter reports the result. With every permission granted
 * and a network connection, it finds the tapped category in the static
 * PosterCatActivity.categoryList. It then either opens the template screen at once or shows an ad
 * first and leaves AdClosedListener to open it. Without a network it calls retryLoad. If no full
 * grant was given and a permission is permanently denied, it shows the denied message.
 */
package app.poster;

import android.content.Intent;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.AdHelper;
import d.i.ads.store.PreferenceStore;

public class PermissionsListener2 implements MultiplePermissionsListener {
    public final PermissionClickListener clickListener;

    public PermissionsListener2(PermissionClickListener permissionClickListener) {
        this.clickListener = permissionClickListener;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (Invitation_Methods.isNetworkConnected()) {
                // The names list is indexed by the tapped row, but the template screen needs the
                // index in categoryList, so the name is looked up there.
                String name = this.clickListener.adapter.categoryNames.get(this.clickListener.position);
                int position = 0;
                // The loop never stops early, so the last matching category wins: names matching
                // at indexes 2 and 5 give 5. A name that is not found leaves position at 0.
                for (int index = 0; index < PosterCatActivity.categoryList.size(); index++) {
                    if (name.equals(PosterCatActivity.categoryList.get(index).getCatName())) {
                        position = index;
                    }
                }
                Intent intent;
                // With ads disabled the interval check is skipped and the template opens at once.
                if (this.clickListener.adapter.fragment.adDisabled) {
                    Log.e("$$", "onAdClosed --2");
                    intent = new Intent(new Intent(this.clickListener.adapter.fragment.getActivity(), Invitation_TemplateActivity.class));
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    this.clickListener.adapter.fragment.getActivity();
                    // once the interval since the last ad has passed, the ad is shown first and opens the template when closed
                    if (currentTimeMillis - PreferenceStore.getTimestamp() > AdHelper.reloadIntervalMillis) {
                        AdHelper.getInstance().show(new AdClosedListener(this, position));
                        return;
                    }
                    Log.e("$$", "onAdClosed --1");
                    intent = new Intent(new Intent(this.clickListener.adapter.fragment.getActivity(), Invitation_TemplateActivity.class));
                }
                // These are the same extras AdClosedListener puts on its intent. cat_id is parsed
                // from the stored string, so it has to be a decimal integer.
                intent.putExtra("position", position);
                intent.putExtra("cat_id", Integer.parseInt(PosterCatActivity.categoryList.get(position).getCatId()));
                intent.putExtra("cateName", PosterCatActivity.categoryList.get(position).getCatName());
                intent.putExtra("ratio", 0);
                this.clickListener.adapter.fragment.startActivity(intent);
            } else
                this.clickListener.adapter.fragment.retryLoad();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            this.clickListener.adapter.fragment.showPermissionDenied();
        }
    }
}
