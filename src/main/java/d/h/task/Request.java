/*
 * Holds one download's settings, listeners and progress, and hands it to background execution.
 * submit derives a key from url, dirPath and fileName, registers the request under that key in the
 * shared registry, marks it QUEUED, stamps a sequence number and queues a RequestTask.
 * dispatchStart and dispatchResult post notifiers to the callback executor unless the request is
 * CANCELLED. The result notifier ends with release, which clears the listeners and unregisters the
 * key.
 */
package d.h.task;

import d.b.b.a.AngleUtil;
import d.h.CacheInfo;
import d.h.CompleteListener;
import d.h.DataListener;
import d.h.ErrorListener;
import d.h.Result;
import d.h.ResultListener;
import d.h.State;
import d.h.a.ExecutorHolder;
import d.h.e.RequestRegistry;
import d.h.e.RequestTask;
import d.h.e.Settings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

public class Request {
    public int readTimeout;
    public DataListener dataListener;
    public long totalBytes;
    public CompleteListener pauseListener;
    public ErrorListener startListener;
    public int connectTimeout;
    public String fileName;
    public long downloadedBytes;
    public String dirPath;
    public ResultListener resultListener;
    public String url;
    public HashMap<String, List<String>> headers;
    public State state;
    public String userAgent;
    public int sequence;
    public int requestKey;
    public CacheInfo priority;

    public Request(RequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.headers = builder.headers;
        this.priority = builder.priority;
        // Zero means unset and falls back to the Settings default; any other value, negative
        // included, is kept. The connect timeout follows the same rule below.
        int readTimeout = builder.readTimeout;
        if (readTimeout == 0) {
            readTimeout = Settings.instance.getReadTimeout();
        }
        this.readTimeout = readTimeout;
        int connectTimeout = builder.connectTimeout;
        if (connectTimeout == 0) {
            connectTimeout = Settings.instance.getConnectTimeout();
        }
        this.connectTimeout = connectTimeout;
        this.userAgent = builder.userAgent;
    }

    /**
     * Drops all four listener references and removes the registry entry under requestKey. The
     * requestKey field itself keeps its value.
     */
    public static void release(Request request) {
        request.dataListener = null;
        request.resultListener = null;
        request.startListener = null;
        request.pauseListener = null;
        RequestRegistry.getInstance().requests.remove(Integer.valueOf(request.requestKey));
    }

    public void dispatchResult(Result result) {
        // A cancelled request gets no result callback, and so is not released by this path.
        if (this.state != State.CANCELLED) {
            ExecutorHolder.getInstance().executors.callbackExecutor.execute(new ResultNotifier(this, result));
        }
    }

    public void dispatchStart() {
        if (this.state != State.CANCELLED) {
            ExecutorHolder.getInstance().executors.callbackExecutor.execute(new ErrorNotifier(this));
        }
    }

    public int submit(ResultListener listener) {
        this.resultListener = listener;
        // The key depends only on url, dirPath and fileName joined by the platform
        // separator, so equal triples give equal keys.
        String path = AngleUtil.concat(AngleUtil.builderOf(this.url).append(File.separator).append(this.dirPath), File.separator, this.fileName);
        byte[] bytes;
        try {
            // Both exceptions are checked but cannot occur in practice, since every Java platform
            // must support MD5 and UTF-8. They are rethrown unchecked.
            bytes = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // The request key is the hash code of the MD5 hex digest of the path.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 makes the byte unsigned, and values below 16 get a leading zero, so
            // each byte becomes exactly two hex digits. For example, 0x0A gives 0a, not a.
            int i = b & 255;
            if (i < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(i));
        }
        this.requestKey = hex.toString().hashCode();
        RequestRegistry registry = RequestRegistry.getInstance();
        // An equal key replaces the earlier entry, so a second submit for the same url, folder and
        // name leaves only the newer request in the registry.
        registry.requests.put(Integer.valueOf(this.requestKey), this);
        this.state = State.QUEUED;
        // The number comes from the registry's shared counter, so each submit gets the value one
        // above the previous submit's.
        this.sequence = registry.counter.incrementAndGet();
        ExecutorHolder.getInstance().executors.taskExecutor.submit(new RequestTask(this));
        return this.requestKey;
    }
}
