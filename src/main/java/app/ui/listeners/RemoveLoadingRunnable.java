/*
 * Ends a page load on the sticker screen. It drops the last adapter item, notifies the adapter,
 * resets the data provider, refreshes the list and clears the scroll listener's loading flag so
 * the next load can start.
 */
package app.ui.listeners;

import app.invitation.ui.SnapAdapter;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_StickerActivity;

import java.util.ArrayList;

/**
 * A runnable, which removes loading progress bar on the Invitation_StickerActivity.
 */

public class RemoveLoadingRunnable implements Runnable {

    public final Invitation_StickerActivity activity;
    public RemoveLoadingRunnable(Invitation_StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SnapAdapter snapAdapter = this.activity.snapAdapter;
        ArrayList<Object> items = snapAdapter.items;
        // The last item is treated as the loading row. On an empty list, remove(-1) throws.
        items.remove(items.size() - 1);
        // After the removal, the old last index equals the new size. For example, 5 items become 4
        // and index 4 is reported as removed.
        snapAdapter.notifyItemRemoved(snapAdapter.items.size());
        this.activity.dataProvider.reset();
        snapAdapter.notifyDataSetChanged();
        this.activity.snapAdapter.notifyDataSetChanged();
        this.activity.scrollListener.loading = false;
    }
}
