/*
 * The application class: it keeps a static handle to itself and the app context, and it owns one
 * lazily built Volley request queue. At start it creates the preference store, initialises
 * Settings and AdHelper, and creates the AppOpenManager. Screens add requests with a tag and later
 * cancel all requests under that tag.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalmenia.invitationvideomaker.Invitation_Utils.AppOpenManager;

import app.ads.AdHelper;
import d.h.e.Settings;
import d.i.ads.store.PreferenceStore;

/**
 * The Application: the app context, the one Volley queue, and what the app sets up once at start
 * (preferences, the downloader, the ads).
 */
public class Invitation_AppController extends Application {

    public static final String TAG = Invitation_AppController.class.getSimpleName();

    /**
     * Set in onCreate, so it is null only before the Application has started.
     */
    public static Context context;
    public static boolean isDownloaded;

    private static Invitation_AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns this stored value, which is null until onCreate has run.
        mInstance = this;
        context = getApplicationContext();
        new PreferenceStore(this);
        Settings.initialize(this);
        AdHelper.getInstance().initialize(this);
        new AppOpenManager(this);
    }

    public static synchronized Invitation_AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, so the queue does not hold on to any
        // Activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so every request can still be cancelled by some
        // tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever added, the queue does not exist yet and there is nothing to
        // cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
