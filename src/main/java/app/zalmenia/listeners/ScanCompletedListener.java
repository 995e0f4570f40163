/*
 * Receives the media scanner's completion callback and logs the scanned path with its content URI
 * under the SaveBitmapRunnable tag.
 */
package app.zalmenia.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the media scan of the poster SaveBitmapRunnable wrote.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SaveBitmapRunnable task;

    public ScanCompletedListener(SaveBitmapRunnable task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The URI is null when the scan failed, so the log line then ends in "null".
        Log.d("SaveBitmapRunnable", "scanned " + path + " -> " + uri);
    }
}
