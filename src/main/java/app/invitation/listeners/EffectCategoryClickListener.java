/*
 * Forwards a click on an effect category item to that category's itemClickListener, passing the
 * clicked view and the position fixed when this listener was built.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_EffectCategory;

public class EffectCategoryClickListener implements View.OnClickListener {
    public final Invitation_EffectCategory category;
    public final int position;

    @Override
    public void onClick(View view) {
        // The position was captured at construction, so it stays the same even if the item later
        // moves in its list.
        category.itemClickListener.onItemClick(view, position);
    }

    public EffectCategoryClickListener(Invitation_EffectCategory category, int position) {
        this.category = category;
        this.position = position;
    }
}
