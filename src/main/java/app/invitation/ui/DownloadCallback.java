package app.invitation.ui;

import android.util.Log;
import android.widget.Toast;

/**
 * Both outcomes re-enable downloads by setting ready and refresh the list so row state is redrawn.
 */
public class DownloadCallback implements d.c.f.a_2 {

    public final StickerAdapter adapter;

    public DownloadCallback(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {
        adapter.ready = true;
        adapter.notifyDataSetChanged();
        Log.e("Sticker_Adapter", "onDownloadComplete: ");
    }

    @Override
    public void a(d.c.d.a_2 downloadError) {
        adapter.ready = true;
        Log.e("Sticker_Adapter", "onError: ");
        adapter.notifyDataSetChanged();
        // Only the error path tells the user.
        Toast.makeText(adapter.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
