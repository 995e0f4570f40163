/*
 * Passes a click on an effect item to the adapter's itemClickListener, along with the view and the
 * position this listener was created with.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_EffectAdapter;

public class EffectClickListener implements View.OnClickListener {
    public final Invitation_EffectAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }

    /**
     * One instance is built per item, each binding its own position.
     */
    public EffectClickListener(Invitation_EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
