package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

    public final BillingManager manager;
    public final Runnable onSetupFinished;

    public BillingSetupListener(BillingManager manager, Runnable onSetupFinished) {
        this.manager = manager;
        this.onSetupFinished = onSetupFinished;
    }

    /**
     * Only a zero response marks the manager ready. The response code is recorded first and the
     * callback runs in either case, so a request after a failed setup reports its failure.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        app.ads.AppLog.debug("BillingManager", "onBillingSetupFinished: " + result.getResponseCode());
        int responseCode = result.getResponseCode();
        manager.billingResponseCode = responseCode;
        if (responseCode == 0) {
            // The billing client is ready. You can query purchases here.
            manager.isReady = true;
            if (onSetupFinished != null) {
                onSetupFinished.run();
            }
        } else if (onSetupFinished != null) {
            // A failed setup can be reported while the manager is still being built, so the
            // callback runs after that, on the main thread.
            new Handler(Looper.getMainLooper()).post(onSetupFinished);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next request reconnects first.
        manager.isReady = false;
    }
}
