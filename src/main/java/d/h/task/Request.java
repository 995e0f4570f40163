package d.h.task;

import d.b.b.a.AngleUtil;
import d.h.CacheInfo;
import d.h.CompleteListener;
import d.h.DataListener;
import d.h.ErrorListener;
import d.h.Result;
import d.h.ResultListener;
import d.h.State;
import d.h.a.DefaultExecutors;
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

/**
 * Holds request settings and listeners; submit registers it in RequestRegistry under requestKey,
 * and release removes that entry.
 */
public class Request {
    public int bufferSize;
    public DataListener dataListener;
    public long endTime;
    public CompleteListener completeListener;
    public ErrorListener errorListener;
    public int timeout;
    public String secretKey;
    public long startTime;
    public String folderName;
    public ResultListener resultListener;
    public String appName;
    public HashMap<String, List<String>> headers;
    public State state;
    public String url;
    public int sequence;
    public int requestKey;
    public CacheInfo cacheInfo;

    public Request(RequestBuilder builder) {
        this.appName = builder.appName;
        this.folderName = builder.folderName;
        this.secretKey = builder.secretKey;
        this.headers = builder.headers;
        this.cacheInfo = builder.cacheInfo;
        Object cacheSection = builder.cacheSection;
        // Zero means unset and falls back to the Settings default; any other value, negative
        // included, is kept. Timeout follows the same rule below.
        int value = builder.bufferSize;
        if (value == 0) {
            value = Settings.instance.getBufferSize();
        }
        this.bufferSize = value;
        int value8 = builder.timeout;
        if (value8 == 0) {
            value8 = Settings.instance.getTimeout();
        }
        this.timeout = value8;
        this.url = builder.url;
    }

    /**
     * After this, a pending notifier finds null listeners and calls nothing.
     */
    public static void release(Request request) {
        request.dataListener = null;
        request.resultListener = null;
        request.errorListener = null;
        request.completeListener = null;
        RequestRegistry.getInstance().requests.remove(Integer.valueOf(request.requestKey));
    }

    public void dispatchResult(Result result) {
        // A cancelled request gets no result callback; otherwise the notifier runs on the callback
        // executor, not this thread.
        if (this.state != State.CANCELLED) {
            ((DefaultExecutors) ExecutorHolder.getInstance().executors).callbackExecutor.execute(new ResultNotifier(this, result));
        }
    }

    public void dispatchError() {
        if (this.state != State.CANCELLED) {
            ((DefaultExecutors) ExecutorHolder.getInstance().executors).callbackExecutor.execute(new ErrorNotifier(this));
        }
    }

    public int submit(ResultListener listener) {
        this.resultListener = listener;
        // The key depends only on appName, folderName and secretKey joined by the platform
        // separator, so equal triples give equal keys.
        String path = AngleUtil.concat(AngleUtil.builderOf(this.appName).append(File.separator).append(this.folderName), File.separator, this.secretKey);
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5 and UTF-8, so these branches are not expected
            // to run.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // The request key is the hash code of the MD5 hex digest of the path.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        // Each byte becomes two lowercase hex digits, e.g. 0x0A gives "0a", so the string is
        // always 32 characters. Its 32-bit hashCode can collide for different paths.
        for (byte b : bytes) {
            int i = b & 255;
            if (i < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(i));
        }
        this.requestKey = hex.toString().hashCode();
        RequestRegistry registry = RequestRegistry.getInstance();
        // Registered before the task is submitted, so the request can be found by key from the
        // moment it can run.
        registry.requests.put(Integer.valueOf(this.requestKey), this);
        // State and sequence are set before submit so the task never sees them unset.
        this.state = State.QUEUED;
        this.sequence = registry.counter.incrementAndGet();
        ((DefaultExecutors) ExecutorHolder.getInstance().executors).taskExecutor.submit(new RequestTask(this));
        return this.requestKey;
    }
}
