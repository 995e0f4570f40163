package app.ads;

import com.zalmenia.invitationvideomaker.Invitation_Utils.AppOpenManager;

import d.l.b.b.a.l_2;

import java.util.Date;

/**
 * Receives the load result for AppOpenManager and stores the loaded ad on it.
 */
public class AppOpenLoadCallback extends d.l.b.b.a.a.a_2.a_3 {
    public final AppOpenManager appOpenManager;


    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(d.l.b.b.a.a.a_2 ad) {
        AppOpenManager.setAppOpenAd(appOpenManager, ad);
        // The load time is wall-clock milliseconds since the epoch.
        AppOpenManager.setLoadTime(appOpenManager, new Date().getTime());
    }

    /**
     * A failed load leaves the stored ad and load time unchanged.
     */
    @Override
    public void a(l_2 loadAdError) {

    }

}
