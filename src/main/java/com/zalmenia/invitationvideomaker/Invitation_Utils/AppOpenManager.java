/*
 * Keeps one app-open ad ready and shows it when the app returns to the foreground. It counts
 * started activities to detect the return. It tracks the current activity through the lifecycle
 * callbacks, since show needs an Activity. fetchAd loads only when no fresh ad is held. The load
 * and full-screen callbacks get this manager and can store the ad and load time through the static
 * setters.
 */
package com.zalmenia.invitationvideomaker.Invitation_Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalmenia.invitationvideomaker.R;

import java.util.Date;

import app.ads.AppOpenContentCallback;
import app.ads.AppOpenLoadCallback;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground. Created once by the
 * Application.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the showing flag is shared by all instances and checked before any show.
     */
    public static boolean isShowingAd = false;
    public final Application application;
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    public Activity currentActivity;
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // A first load starts right away, so an ad may be ready by the first foreground event.
        fetchAd();
    }

    public static void setAppOpenAd(AppOpenManager manager, AppOpenAd ad) {
        manager.appOpenAd = ad;
    }

    public static void setLoadTime(AppOpenManager manager, long loadTime) {
        manager.loadTime = loadTime;
    }

    public void fetchAd() {
        if (isAdAvailable()) {
            // A held ad less than four hours old is kept, so no duplicate load starts.
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback(this));
    }

    // An ad loaded more than four hours ago has expired.
    public boolean isAdAvailable() {
        // 4 * 3600000 ms is 14,400,000 ms, which is four hours. With no ad stored the result is
        // false whatever loadTime is.
        return appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000L;
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {
            // The content callback is attached before show so that it receives the ad's
            // full-screen events.
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            // Any case that cannot show, whether an ad is already showing, no fresh ad exists or
            // no activity is known, starts a load instead; fetchAd itself skips the load when a
            // fresh ad is held.
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The first started activity means the app came to the foreground.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When every started activity has stopped, the count is back to 0, so the next start
        // counts as a return to the foreground.
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so a newer activity that
        // already took over is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
