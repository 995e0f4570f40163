/*
 * Sends a tap on a row to ItemListAdapter.onItemClick, using the position captured when the
 * listener was created.
 */
package app.invitation.ui;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final ItemListAdapter adapter;
    public final int position;

    public PositionClickListener(ItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemListAdapter.onItemClick(adapter, position);
    }
}
