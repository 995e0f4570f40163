/*
 * Sends a tap on a background row to the adapter's callback, with the full image path, the
 * background list, the activity and an empty category.
 */
package app.invitation.ui;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener {

    public final BackgroundAdapter adapter;
    public final String path;

    public BackgroundClickListener(BackgroundAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.callback.onItemClick(null, adapter.backgrounds, path, adapter.activity, "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
