/*
 * Three executors for the downloader. Listener callbacks go to the main thread, downloads go to a
 * fixed pool of three daemon threads, and other background work runs one task at a time on a
 * single daemon thread. Daemon threads do not keep the JVM alive at exit.
 */
package d.h.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DefaultExecutors {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    };
    /** Runs listener callbacks on the main thread. */
    public final Executor callbackExecutor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    /** Runs the downloads. */
    public final ExecutorService taskExecutor = Executors.newFixedThreadPool(3, DAEMON);
    /** Runs clean-ups such as CacheEvictor. */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(DAEMON);
}
