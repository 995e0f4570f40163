/*
 * Holds the Facebook interstitial state shared by AdHelper and InterstitialEventListener: the
 * static ad, its listener, the pending dismissal callback and a one-shot error flag.
 */
package app.ads;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHolder {
    public static InterstitialAd ad;
    public InterstitialAdListener adListener;
    public InterstitialCallback callback;
    /**
     * Cleared by AdHelper.show and set by InterstitialEventListener.onError, so errors cause at
     * most one reload per show.
     */
    public boolean errorReported = false;

    // marks the action to run once a Facebook interstitial is dismissed
    public interface InterstitialCallback {
    }

    public final void loadIfNeeded() {
        if (ad != null && !ad.isAdLoaded()) {
            // Passing adListener here routes this load's events to InterstitialEventListener.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }
}
