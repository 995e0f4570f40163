/*
 * Carries the caller's AdClosedListener through the Facebook and no-ad paths. onDismissed asks
 * AdHelper for a Google ad load before notifying the listener.
 */
package app.ads;

public class PendingAdAction implements InterstitialAdHolder.InterstitialCallback {
    public final AdHelper manager;

    public void onDismissed() {
        manager.requestLoad();
        listener.onAdClosed();
    }

    public final AdHelper.AdClosedListener listener;

    public PendingAdAction(AdHelper manager, AdHelper.AdClosedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
