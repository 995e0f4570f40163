package d.h.e;

import android.content.Context;

import d.h.b.CacheStore;

/**
 * The downloader's defaults and its store; the Application calls initialize(context) once.
 * Without it, downloads run with no store and start over instead of resuming.
 */
public class Settings {
    public static final Settings instance = new Settings();
    /**
     * Both timeouts default to 20 s.
     */
    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public CacheStore store;

    public static void initialize(Context context) {
        // Uses the application context so the store holds no Activity. Calling this again replaces
        // the store.
        instance.store = new CacheStore(context.getApplicationContext());
    }

    /** The read timeout in ms. */
    public int getReadTimeout() {
        return this.readTimeout;
    }

    /** The connect timeout in ms. */
    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public CacheStore getStore() {
        return this.store;
    }
}
