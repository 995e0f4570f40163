/*
 * Tracks app-open ad display for AppOpenManager through its shared static isShowingAd flag. On
 * dismissal it passes null to setAppOpenAd, clears the flag and calls fetchAd to get the next ad.
 */
package app.ads;

import com.zalmenia.invitationvideomaker.Invitation_Utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenContentCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.setAppOpenAd(appOpenManager, null);
        // The flag is cleared before fetchAd runs.
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
