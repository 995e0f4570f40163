/*
 * Logs the path and content URI that MediaScannerConnection reports after scanning a saved poster,
 * and changes no state.
 */
package app.zalmenia.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the media scan of a poster that ImageSaveTask wrote.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageSaveTask task;

    public MediaScanListener(ImageSaveTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, so the log line then ends in "null".
        Log.d("PosterMAKERActivity", "scanned " + path + " -> " + uri);
    }
}
