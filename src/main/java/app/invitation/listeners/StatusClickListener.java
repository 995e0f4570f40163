/*
 * Passes a click on a status row to the adapter's itemClickListener, along with the row's current
 * position taken from its holder.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_StatusAdapter;

public class StatusClickListener implements View.OnClickListener {
    public final Invitation_StatusAdapter adapter;
    public final Invitation_StatusAdapter.ItemHolder holder;

    @Override
    public void onClick(View view) {
        // The position is looked up on each click, so it stays correct even after rows are added,
        // removed or moved.
        adapter.itemClickListener.onItemClick(view, holder.getLayoutPosition());
    }

    public StatusClickListener(Invitation_StatusAdapter adapter, Invitation_StatusAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
