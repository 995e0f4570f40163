/*
 * Loads an ad into the given view with a default request, attaching a listener that makes the view
 * visible once loaded. A null view is ignored.
 */
package d.i.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdUtils {
    public static final String TAG = "b";

    public static void loadAd(AdView adView) {
        if (adView == null) {
            return;
        }

        adView.setAdListener(new AdListenerAdapter(adView));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
