/*
 * Handles both outcomes of the adapter's download by setting ready back to true, which lets
 * DownloadClickListener start another download. The error path also shows a "Network Error" toast.
 */
package app.invitation.ui;

import android.util.Log;
import android.widget.Toast;

public class DownloadCallback implements d.h.ResultListener {

    public final StickerAdapter adapter;

    public DownloadCallback(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinished() {
        adapter.ready = true;
        adapter.notifyDataSetChanged();
        Log.e("Sticker_Adapter", "onDownloadComplete: ");
    }

    @Override
    public void onResult(d.h.Result downloadError) {
        adapter.ready = true;
        Log.e("Sticker_Adapter", "onError: ");
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
