/*
 * Runs one download on a worker thread. It marks the request running and notifies, then resumes
 * from the stored entry when the temp file still holds its bytes. It opens an HTTP connection with
 * the request's timeouts, user agent and headers, adds a Range header when resuming, and writes
 * the body through RandomFileWriter, posting progress to the main thread after each read. Pause
 * and cancel are picked up between reads through request.state. On success the temp file replaces
 * the target and the store row is removed; any error becomes a Result sent through the request.
 */
package d.h.e;

import b.y.PurchaseUtils;

import d.h.DataListener;
import d.h.Progress;
import d.h.Result;
import d.h.State;
import d.h.a.ExecutorHolder;
import d.h.b.CacheEntry;
import d.h.b.CacheStore;
import d.h.e.file.RandomFileWriter;
import d.h.task.CancelNotifier;
import d.h.task.CompleteNotifier;
import d.h.task.Request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Downloads request.url into dirPath/fileName through "<file>.temp", resuming the bytes the
 * store holds for the same request key with a Range request; renames the temp file on success.
 */
public class RequestTask implements Runnable {
    public final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        Request request = this.request;
        // A request cancelled while it was queued never connects and sends no callbacks.
        if (request.state == State.CANCELLED) {
            return;
        }
        request.state = State.RUNNING;
        request.dispatchStart();
        Executor callbacks = ExecutorHolder.getInstance().executors.callbackExecutor;
        CacheStore store = Settings.instance.getStore();
        File tempFile = new File(PurchaseUtils.buildPath(request.dirPath, request.fileName));
        // Without a Settings store, the entry always starts empty and each run downloads from byte
        // 0.
        CacheEntry entry = store == null ? null : store.find(request.requestKey);
        if (entry == null) {
            entry = new CacheEntry();
            entry.id = request.requestKey;
            entry.url = request.url;
            entry.dirPath = request.dirPath;
            entry.fileName = request.fileName;
        } else if (!tempFile.exists() || tempFile.length() < entry.downloadedBytes) {
            entry.downloadedBytes = 0;
        }
        HttpURLConnection connection = null;
        RandomFileWriter writer = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (request.userAgent != null) {
                connection.setRequestProperty("User-Agent", request.userAgent);
            }
            if (request.headers != null) {
                for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            // For example, 4096 stored bytes send "Range: bytes=4096-".
            if (entry.downloadedBytes > 0) {
                connection.setRequestProperty("Range", "bytes=" + entry.downloadedBytes + "-");
            }
            int code = connection.getResponseCode();
            // Any answer outside 2xx is reported as a server error with its code and message, and
            // the stored entry is left untouched.
            if (code < 200 || code > 299) {
                Result result = new Result();
                result.serverError = true;
                result.responseCode = code;
                result.message = connection.getResponseMessage();
                fail(result);
                return;
            }
            long length = connection.getContentLengthLong();
            // Any 2xx answer other than 206 is treated as the whole file, meaning the Range was
            // ignored, so writing restarts at 0.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                entry.downloadedBytes = 0;
            }
            // The total is the resume offset plus this body's length, while an unknown length (-1)
            // stays negative. For example, resuming at 4096 with a 6000-byte 206 body gives 10096.
            entry.totalBytes = length < 0 ? length : entry.downloadedBytes + length;
            request.downloadedBytes = entry.downloadedBytes;
            request.totalBytes = entry.totalBytes;
            tempFile.getParentFile().mkdirs();
            writer = RandomFileWriter.create(tempFile);
            // Truncating to the resume offset drops any bytes past it before writing continues
            // there.
            writer.setLength(entry.downloadedBytes);
            writer.seek(entry.downloadedBytes);
            // Saved before any bytes are read, so a run that stops mid-download still leaves a row
            // to resume from.
            if (store != null) {
                store.save(entry);
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    writer.write(buffer, 0, count);
                    entry.downloadedBytes += count;
                    request.downloadedBytes = entry.downloadedBytes;
                    Progress progress = new Progress(entry.downloadedBytes, entry.totalBytes);
                    // A new Progress is built for each read, so every posted callback keeps its
                    // own counts. The listener is looked up on the main thread when the callback
                    // runs.
                    callbacks.execute(() -> {
                        DataListener listener = request.dataListener;
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    });
                    // On cancel the file is closed with no extra save and no callback.
                    if (request.state == State.CANCELLED) {
                        writer.close();
                        return;
                    }
                    // On pause the bytes are synced and the count saved, so the next run with the
                    // same key resumes from here; then CompleteNotifier is posted.
                    if (request.state == State.PAUSED) {
                        writer.flushAndSync();
                        writer.close();
                        if (store != null) {
                            store.save(entry);
                        }
                        callbacks.execute(new CompleteNotifier(request));
                        return;
                    }
                }
            }
            writer.flushAndSync();
            writer.close();
            // Cleared so that if the rename below throws, the catch block neither touches the
            // closed writer nor saves the entry again.
            writer = null;
            File file = new File(request.dirPath, request.fileName);
            // Any existing file at the target path is deleted before the rename.
            file.delete();
            if (!tempFile.renameTo(file)) {
                throw new IOException("Cannot rename " + tempFile + " to " + file);
            }
            if (store != null) {
                store.remove(request.requestKey);
            }
            // The state is set before CancelNotifier is posted, so the callback runs after it
            // reads COMPLETED.
            request.state = State.COMPLETED;
            callbacks.execute(new CancelNotifier(request));
        } catch (IOException | RuntimeException e) {
            // writer is non-null only between opening and a successful close, so the progress made
            // so far is synced and saved for a later resume. Failures before the file opened save
            // nothing.
            if (writer != null) {
                try {
                    writer.flushAndSync();
                    writer.close();
                } catch (IOException ignored) {
                }
                if (store != null) {
                    store.save(entry);
                }
            }
            Result result = new Result();
            result.connectionError = true;
            result.message = e.toString();
            fail(result);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Result result) {
        this.request.dispatchResult(result);
        // Reports first, then marks the request FAILED unless it was already CANCELLED.
        if (this.request.state != State.CANCELLED) {
            this.request.state = State.FAILED;
        }
    }
}
