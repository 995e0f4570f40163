package d.i.ads;

import com.google.android.gms.ads.AdView;

import d.l.b.b.a.e_2;

public class AdUtils {
    public static final String TAG = "b";

    public static void loadAd(AdView adView) {
        if (adView == null) {
            return;
        }

        // The listener is attached before the load starts so the loaded callback cannot be missed.
        adView.setAdListener(new AdListenerAdapter(adView));
        e_2 adRequest = new e_2.a_2().a();
        adView.a(adRequest);
    }

}
