/*
 * Adds a null placeholder row to the end of the sticker adapter's list and announces it at the new
 * last index.
 */
package app.invitation.ui;

public class AddLoadingRunnable implements Runnable {
    public final StickerAdapter adapter;

    public AddLoadingRunnable(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }
}
