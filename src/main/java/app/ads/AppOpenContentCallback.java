package app.ads;

import com.zalmenia.invitationvideomaker.Invitation_Utils.AppOpenManager;

import d.l.b.b.a.j_2;

public class AppOpenContentCallback extends j_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenContentCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a() {
        // Clears the used ad and the showing flag before fetching, so a new ad replaces it.
        AppOpenManager.setAppOpenAd(appOpenManager, null);
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void a(d.l.b.b.a.a_2 adError) {

    }

    @Override
    public void b() {
        // The flag is static, so it is shared by all AppOpenManager instances.
        AppOpenManager.isShowingAd = true;
    }
}
