package app.invitation.ui;

import android.view.View;

/**
 * The "see more" tile of a row: passes its position to the adapter's selection callback.
 */
public class SeeMoreItemClickListener implements View.OnClickListener {
    public final BackgroundImageAdapter adapter;
    public final int position;

    public SeeMoreItemClickListener(BackgroundImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectionCallback must be set before the tile is tapped; the position is the one from
        // bind time.
        adapter.selectionCallback.onItemClick(position);
    }
}
