/*
 * Opens the full image list of one snap category. In view mode 1 the activity must be an
 * Invitation_SelectBGImgActivity, which shows a category fragment with the images and the title.
 * In any other mode the adapter's callback receives the images, an empty path, the activity as a
 * FragmentActivity, and the white or colored label.
 */
package app.invitation.ui;

import android.view.View;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

import androidx.fragment.app.FragmentActivity;

public class SeeMoreClickListener implements View.OnClickListener {
    public final SnapAdapter adapter;
    public final Invitation_SnapInfo snapInfo;
    public final String label;

    public SeeMoreClickListener(SnapAdapter adapter, Invitation_SnapInfo snapInfo, String label) {
        this.adapter = adapter;
        this.snapInfo = snapInfo;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (adapter.viewMode == 1)
            ((Invitation_SelectBGImgActivity) adapter.activity).showCategoryFragment(this.snapInfo.getBGImages(), this.snapInfo.getText());

        else
            adapter.callback.onItemClick(null,
                    this.snapInfo.getBGImages(),
                    "",
                    (FragmentActivity) adapter.activity,
                    label);
    }
}
