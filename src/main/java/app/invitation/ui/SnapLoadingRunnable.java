/*
 * Appends a null entry, which SnapAdapter shows as a progress row, to its items and reports the
 * insertion at the end.
 */
package app.invitation.ui;

public class SnapLoadingRunnable implements Runnable{
    public final SnapAdapter snapAdapter;

    public SnapLoadingRunnable(SnapAdapter snapAdapter) {
        this.snapAdapter = snapAdapter;
    }

    @Override
    public void run() {
        snapAdapter.items.add(null);
        snapAdapter.notifyItemInserted(snapAdapter.items.size() - 1);
    }
}
