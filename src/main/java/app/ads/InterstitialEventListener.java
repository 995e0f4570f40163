/*
 * Handles Facebook interstitial events for a holder. On dismissal it stores the current time under
 * KEY_LAST_AD_TIME, runs the pending PendingAdAction and reloads. On error it reloads once until
 * AdHelper.show resets errorReported. All other events are ignored.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.invitation.maker.util.ActivityHelper;
import d.i.ads.store.PreferenceStore;

public class InterstitialEventListener implements InterstitialAdListener {

    public final InterstitialAdHolder holder;
    public final Context context;

    @Override
    public void onError(Ad ad, AdError adError) {
        // For example, a first error sets the flag and reloads; a second error before the next
        // show does nothing.
        if (!holder.errorReported) {
            holder.errorReported = true;
            holder.loadIfNeeded();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        PreferenceStore.preferences.edit().putLong(ActivityHelper.KEY_LAST_AD_TIME, System.currentTimeMillis()).apply();
        if (holder.callback != null) {
            // the stored callback is always a PendingAdAction
            ((PendingAdAction) holder.callback).onDismissed();
        }
        // Reloading after the callback prepares an ad for the next show.
        holder.loadIfNeeded();
    }

    public InterstitialEventListener(InterstitialAdHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
