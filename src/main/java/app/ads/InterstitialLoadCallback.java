/*
 * Google interstitial listener for AdHelper. On close it records the time under KEY_LAST_AD_TIME,
 * notifies the listener kept by AdHelper.show and then requests a new ad. On a load failure it
 * requests another load once.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import app.invitation.maker.util.ActivityHelper;
import d.i.ads.store.PreferenceStore;

public class InterstitialLoadCallback extends AdListener {

    public final AdHelper manager;
    public final Context context;

    @Override
    public void onAdClosed() {
        PreferenceStore.preferences.edit().putLong(ActivityHelper.KEY_LAST_AD_TIME, System.currentTimeMillis()).apply();
        // closeListener stays null until a show has used the Google ad.
        if (manager.closeListener != null) {
            manager.closeListener.onAdClosed();
        }
        manager.requestLoad();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // retry the load only once after the first failure
        if (!manager.loadFailed) {
            // The flag stays set until AdHelper.show clears it after displaying a Google ad.
            manager.loadFailed = true;
            manager.requestLoad();
        }
    }

    public InterstitialLoadCallback(AdHelper manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

}
