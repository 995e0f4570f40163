package d.i.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * This class is callback for loading AdMob Ad and Event of the Ad.
 * <p>
 * Class for handling ad view callbacks.
 */
public final class AdListenerAdapter extends AdListener {
    public final AdView adView;

    public AdListenerAdapter(AdView adView) {
        this.adView = adView;
    }

    /**
     * Called when an ad is loaded.
     */
    @Override
    public void onAdLoaded() {
        Log.d(AdUtils.TAG, "onAdLoaded");
        // The view becomes visible only after a successful load; until then it keeps the
        // visibility its layout gave it.
        adView.setVisibility(View.VISIBLE);
    }
}
