/*
 * After a successful app-open ad load, passes the ad to AppOpenManager and records the load moment
 * in epoch milliseconds. A failed load is ignored.
 */
package app.ads;

import com.zalmenia.invitationvideomaker.Invitation_Utils.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;


    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        AppOpenManager.setAppOpenAd(appOpenManager, ad);
        // new Date().getTime() gives milliseconds since the epoch, the same scale as
        // System.currentTimeMillis.
        AppOpenManager.setLoadTime(appOpenManager, new Date().getTime());
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {

    }

}
