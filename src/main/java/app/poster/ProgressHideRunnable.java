package app.poster;

import app.invitation.ui.SnapAdapter;

/**
 * Ends the picker's loading row: removes the trailing null row and lets the list ask again when
 * its end is reached.
 */
public class ProgressHideRunnable implements Runnable {
    public final InvitationArtFragment fragment;

    public ProgressHideRunnable(InvitationArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SnapAdapter adapter = InvitationArtFragment.getAdapter(fragment);
        int last = adapter.items.size() - 1;
        // Only a trailing null is the loading row; an empty list or a real last item is left
        // alone.
        if (last >= 0 && adapter.items.get(last) == null) {
            adapter.items.remove(last);
            adapter.notifyItemRemoved(last);
        }
        // Cleared even when no row was removed, so reaching the end again can start the next load.
        InvitationArtFragment.getScrollListener(fragment).loading = false;
    }
}
