package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the billing events of the BillingManager.
 */
public interface BillingListener {

    /**
     * Called by the BillingManager when the library is fully initialized and can report cached items if needed.
     */
    void onBillingClientSetupFinished();

    /**
     * Notifies about the billing purchases.
     *
     * @param purchases The list of the successfully purchased items
     */
    void onPurchasesUpdated(List<Purchase> purchases);

    /**
     * Notifies about the Purchases verification.
     */
    void onPurchaseVerified();
}
