/*
 * Click handler for a template thumbnail. It opens the template, sends the user to the purchase
 * screen, or reports no connection. Purchased users open any template when online. Otherwise, mode
 * 1 items always lead to the purchase screen, and other modes open when online.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_FullThumbInfo;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_PurchaseActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

public class TemplateItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Invitation_TemplateActivity.ThumbAdapter owner;
    public final ZalmeNia_FullThumbInfo thumbInfo;

    public TemplateItemClickListener(Invitation_TemplateActivity.ThumbAdapter thumbAdapter, ZalmeNia_FullThumbInfo thumbInfo,
            int mode) {
        owner = thumbAdapter;
        this.thumbInfo = thumbInfo;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Invitation_TemplateActivity activity = owner.activity;
        // Every path that does not return ends at onNoConnection, for example a purchased user who
        // is offline, or an item of any mode other than 1 while offline.
        if (activity.isPurchased) {
            if (Invitation_Methods.isNetworkConnected()) {
                Invitation_TemplateActivity.openTemplate(owner.activity, thumbInfo.getTemplateUrl(), owner.activity.selectedCategory);
                return;
            }
        } else {
            // Mode 1 does not check the network, so an offline user who has not purchased still
            // reaches the purchase screen.
            if (mode == 1) {
                activity.startActivity(new Intent(owner.activity, Zalmenia_PurchaseActivity.class));
                return;
            } else if (Invitation_Methods.isNetworkConnected()) {
                Invitation_TemplateActivity.openTemplate(owner.activity, thumbInfo.getTemplateUrl(), owner.activity.selectedCategory);
                return;
            }
        }
        owner.activity.onNoConnection();
    }
}
