// Stand-in for Facebook Audience Network's interstitial (not served by the registry). It never fills:
// each load reports AdError.NO_FILL to the config's listener on the main thread, so isAdLoaded() stays false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false here, unlike Audience Network, which shows a loaded ad.
     */
    public boolean show() {
        return false;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
