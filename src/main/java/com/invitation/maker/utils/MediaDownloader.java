/*
 * Runs each DownloadRequest as one job on a single background thread, so requests are handled in
 * the order they were enqueued and never overlap. A job creates the destination folder, streams
 * each URL into a numbered file and collects the absolute paths. The listener is then called on
 * the main looper with either the full path list or a DownloadError that wraps the first
 * IOException. A failing URL ends the loop, so the URLs after it in that request are not fetched.
 */
package com.invitation.maker.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the URLs of a request, one after another on a background thread, into its folder, and
 * answers on the main thread with the local paths in the order of the URLs, or with the first
 * failure.
 */
public class MediaDownloader {

    public static MediaDownloader instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two threads calling it at the same time still share one instance and one
     * worker thread.
     */
    public static synchronized MediaDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new MediaDownloader();
        }
        return instance;
    }

    public void enqueue(DownloadRequest request) {
        executor.execute(() -> {
            ArrayList<String> paths = new ArrayList<>();
            try {
                File dir = new File(request.destDir);
                // mkdirs returns false when the folder already exists, and that is ignored; a
                // folder that cannot be created shows up later as an IOException from
                // FileOutputStream.
                dir.mkdirs();
                // Two URLs ending in /bg.png become 0_bg.png and 1_bg.png in destDir. A URL with
                // no path segment gives "0_null", because getLastPathSegment returns null.
                for (int i = 0; i < request.urls.size(); i++) {
                    String url = request.urls.get(i);
                    // the index keeps two files of the same name apart
                    paths.add(download(url, new File(dir, i + "_" + Uri.parse(url).getLastPathSegment())));
                }
                handler.post(() -> request.listener.onSaveSuccess(request, paths));
            } catch (IOException e) {
                DownloadError error = new DownloadError(request, e);
                handler.post(() -> request.listener.onSaveFailure(error));
            }
        });
    }

    static String download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 15 seconds. A stalled connect or read throws SocketTimeoutException, an
        // IOException, so the whole request fails.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200, such as 404 or 204, becomes an IOException that names the
            // code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // Runs on success and on failure, after try-with-resources has closed both streams.
            connection.disconnect();
        }
        return file.getAbsolutePath();
    }

    public enum RequestType {
        DOWNLOAD
    }

    public interface DownloadListener {
        void onSaveSuccess(DownloadRequest request, ArrayList<String> localPaths);

        void onSaveFailure(DownloadError error);
    }

    public static class DownloadRequest {
        public final Object tag;
        public final RequestType type;
        public final ArrayList<String> urls;
        public final String destDir;
        public final DownloadListener listener;

        public DownloadRequest(Object tag, RequestType type, ArrayList<String> urls, String destDir, DownloadListener listener) {
            this.tag = tag;
            this.type = type;
            this.urls = urls;
            this.destDir = destDir;
            this.listener = listener;
        }
    }

    public static class DownloadError {
        public final DownloadRequest request;
        public final IOException cause;

        public DownloadError(DownloadRequest request, IOException cause) {
            this.request = request;
            this.cause = cause;
        }

        @Override
        public String toString() {
            // Shows only the wrapped exception, e.g. "java.io.IOException: HTTP 404 for " followed
            // by the URL.
            return cause.toString();
        }
    }
}
