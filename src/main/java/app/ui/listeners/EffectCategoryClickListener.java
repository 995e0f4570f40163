/*
 * Handles a tap on an effect category in the preview screen. It hides the category list, shows the
 * effect panel and runs the rightToLeft animation helper on it, then loads the effects of the
 * chosen category by its name.
 */
package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

public class EffectCategoryClickListener implements ZalmeNia_ItemClickListener {
    public final Invitation_PreviewActivity activity;

    public EffectCategoryClickListener(Invitation_PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The panel is made visible before the animation starts on it, so the animation runs on a
        // shown view.
        this.activity.llEffect.setVisibility(View.VISIBLE);
        this.activity.rvEffectCategory.setVisibility(View.GONE);
        Invitation_Methods.rightToLeft(this.activity.llEffect);
        // position must be a valid index into listEffectCategory, or get throws.
        this.activity.effectData(this.activity.listEffectCategory.get(position).getName());
    }
}
