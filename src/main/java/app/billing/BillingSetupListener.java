package app.billing;

import d.b.a.a.B;
import d.b.a.a.y;

public class BillingSetupListener implements y {

    public final BillingManager manager;
    public final Runnable onSetupFinished;

    public BillingSetupListener(BillingManager manager, Runnable onSetupFinished) {
        this.manager = manager;
        this.onSetupFinished = onSetupFinished;
    }

    /**
     * Only a zero response marks the manager ready and runs the callback. The response code is
     * recorded in either case.
     */
    @Override
    public void a(B result) {
        app.ads.AppLog.debug("BillingManager", "onBillingSetupFinished: " + result.a);
        int responseCode = result.a;
        if (responseCode == 0) {
            // The billing client is ready. You can query purchases here.
            manager.isReady = true;
            if (onSetupFinished != null) {
                onSetupFinished.run();
            }
        }
        manager.billingResponseCode = responseCode;
    }
}
