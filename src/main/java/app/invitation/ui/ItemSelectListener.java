/*
 * Click handler for one strip cell: it records its fixed position as the strip's selection and
 * asks the adapter to redraw both the cell that lost the mark and the one that gained it.
 */
package app.invitation.ui;

import android.view.View;

public class ItemSelectListener implements View.OnClickListener {
    public final ImageStripAdapter adapter;
    public final int position;

    public ItemSelectListener(ImageStripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Updating old as well as new positions
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
