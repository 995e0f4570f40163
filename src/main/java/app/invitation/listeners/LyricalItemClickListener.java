/*
 * Forwards a click on a lyrical video row to the adapter's itemClickListener, reading the row's
 * position from its holder at the moment of the click.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_LyricalVideoAdapter;

public class LyricalItemClickListener implements View.OnClickListener {
    public final ZalmeNia_LyricalVideoAdapter adapter;
    public final ZalmeNia_LyricalVideoAdapter.ItemHolder holder;

    @Override
    public void onClick(View view) {
        // getLayoutPosition is read on each click rather than stored, so it reflects where the row
        // sits now, even after moves.
        adapter.itemClickListener.onItemClick(view, holder.getLayoutPosition());
    }

    public LyricalItemClickListener(ZalmeNia_LyricalVideoAdapter adapter, ZalmeNia_LyricalVideoAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
