package app.ads;

import android.content.Context;

import app.invitation.ads.util.ActivityHelper;
import d.i.ads.store.PreferenceStore;

public class InterstitialLoadCallback extends d.l.b.b.a.c_2 {

    public final AdHelper manager;
    public final Context context;

    /**
     * Saves the close time, notifies the listener stored by AdHelper.show, then requests the next
     * load.
     */
    @Override
    public void a() {
        PreferenceStore.preferences.edit().putLong(ActivityHelper.KEY_LAST_AD_TIME, System.currentTimeMillis()).apply();
        if (manager.closeListener != null) {
            manager.closeListener.onAdClosed();
        }
        manager.requestLoad();
    }

    @Override
    public void a(int i) {
        // retry the load only once after the first failure
        if (!manager.loadFailed) {
            manager.loadFailed = true;
            manager.requestLoad();
        }
    }

    public InterstitialLoadCallback(AdHelper manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

}
