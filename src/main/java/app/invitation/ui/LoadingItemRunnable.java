/*
 * Appends a null entry to a BackgroundAdapter's backgrounds list and reports the insertion at the
 * new last index.
 */
package app.invitation.ui;

public class LoadingItemRunnable implements Runnable{
    public final BackgroundAdapter adapter;

    public LoadingItemRunnable(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.backgrounds.add(null);
        adapter.notifyItemInserted(adapter.backgrounds.size() - 1);
    }
}
