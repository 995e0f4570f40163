/*
 * Shows an interstitial ad before running a caller's continuation, preferring a Google
 * interstitial and falling back to a Facebook one. initialize creates both ads and starts loading
 * them. show either displays a ready ad and keeps the listener until the matching close callback
 * runs, or calls the listener at once when neither ad is ready. Both ad objects are static, so
 * every instance shares them.
 */
package app.ads;

import android.content.Context;

import com.zalmenia.invitationvideomaker.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class AdHelper extends InterstitialAdHolder {

    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public static long reloadIntervalMillis = 15000;

    public AdHelper() {
        super();
    }

    public static AdHelper instance = null;

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }
    /**
     * Read by InterstitialLoadCallback.onAdClosed; each show that takes the Google path overwrites
     * it.
     */
    public AdClosedListener closeListener;

    public void initialize(Context context) {
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        googleInterstitial.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        googleInterstitial.setAdListener( new InterstitialLoadCallback(this, context));
        ad = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        adListener = new InterstitialEventListener(this, context);
        // The Facebook load must come after adListener is assigned, because loadIfNeeded attaches
        // adListener to the load config.
        loadIfNeeded();
        requestLoad();
    }


    public final void requestLoad() {
        // Skipping while a load is running or an ad is waiting avoids a second request.
        if (googleInterstitial != null && !googleInterstitial.isLoading() && !googleInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            googleInterstitial.loadAd(adRequest);
        }
    }

    public void show( AdClosedListener listener) {
        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
            // Resetting the flag lets InterstitialLoadCallback retry once more after the next
            // failure.
            loadFailed = false;
            closeListener = listener;
            googleInterstitial.show();

        } else {
            // On the Facebook path the action is stored as callback so InterstitialEventListener
            // can run it on dismissal.
            PendingAdAction pendingAction = new PendingAdAction(this, listener);
            if (ad != null && ad.isAdLoaded()) {
                errorReported = false;
                callback = pendingAction;
                ad.show();
            } else {
                loadIfNeeded();
                // With no ad ready, the listener runs now, so the caller is never left waiting.
                pendingAction.onDismissed();
            }
        }
    }


    /**
     * Set by InterstitialLoadCallback so that a failed Google load is retried at most once.
     */
    public boolean loadFailed = false;

    public interface AdClosedListener {
        void onAdClosed();
    }

}
