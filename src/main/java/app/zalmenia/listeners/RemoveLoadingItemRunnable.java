/*
 * Ends a paging step on the background screen. It removes the trailing adapter item, resets the
 * activity's data provider, refreshes the list and clears the scroll listener's loading flag.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

import app.invitation.ui.SnapAdapter;

public class RemoveLoadingItemRunnable implements Runnable {
    public final Invitation_SelectBGImgActivity activity;

    public RemoveLoadingItemRunnable(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final SnapAdapter adapter = Invitation_SelectBGImgActivity.getAdapter(activity);
        // The list must not be empty, because removing index size()-1 = -1 throws.
        adapter.items.remove(adapter.items.size() - 1);
        // After removal, size() equals the removed item's old index, so with 5 items, position 4
        // is reported.
        adapter.notifyItemRemoved(adapter.items.size());

        activity.dataProvider.reset();
        adapter.notifyDataSetChanged();
        Invitation_SelectBGImgActivity.getAdapter(activity).notifyDataSetChanged();
        // Clearing loading last lets the next scroll end start another load.
        Invitation_SelectBGImgActivity.getScrollListener(activity).loading = false;
    }
}
