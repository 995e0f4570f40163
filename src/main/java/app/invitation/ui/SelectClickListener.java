/*
 * Moves the strip's selection to the tapped position. The previous row is notified before the
 * index changes and the new row after, so both rebind with their new state.
 */
package app.invitation.ui;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {

    public final ImageStripAdapter adapter;
    public final int position;

    public SelectClickListener(ImageStripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
