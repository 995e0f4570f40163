package app.billing;

import android.app.Activity;

import b.y.Q;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalmenia.invitationvideomaker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects the billing client, checks purchase signatures, acknowledges purchases and reports them
 * to the listener. It is registered as the client's purchase-update callback.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public final List<Purchase> purchases = new ArrayList<>();
    public final BillingListener listener;
    public final Activity activity;
    /**
     * Holds -1 until BillingSetupListener records the first setup result.
     */
    public int billingResponseCode = -1;
    /**
     * Static, so it holds the key of the most recently constructed manager, and every instance
     * verifies signatures against it.
     */
    public static String billingKey;
    public boolean isReady;
    public BillingClient billingClient;

    public BillingManager(Activity appCompatActivity, BillingListener billingListener) {

        activity = appCompatActivity;
        listener = billingListener;

        // The encoded public key used to verify purchase signatures
        billingKey = appCompatActivity.getString(R.string.billing_key);

        if (appCompatActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This manager is passed as the update callback, so purchase results arrive in
        // onPurchasesUpdated(BillingResult, List).
        this.billingClient = BillingClient.newBuilder(appCompatActivity).setListener(this).enablePendingPurchases().build();

        // This callback runs once the setup result is recorded; after a failed setup the purchase
        // query inside it tries to reconnect first.
        connectToBillingService(() -> {
            billingListener.onBillingClientSetupFinished();
            queryPurchases();
        });
    }

    //region: Update Purchase
    @Override
    public void onPurchasesUpdated(BillingResult resultWrapper, List<Purchase> purchases) {
        // To be called when the purchase updates are available.
        int responseCode = resultWrapper.getResponseCode();

        // 0 is handled as success and 1 as a user cancel. Any other code is only logged, and the
        // listener is not called.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK: {
                // A purchase is kept only if its signature verifies against billingKey. An
                // IOException leaves isValid false, so that purchase is skipped.
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        String purchasedSkuSignature = purchase.getOriginalJson();
                        String purchasedSkuSignatureSha1 = purchase.getSignature();
                        boolean isValid = false;
                        try {
                            isValid = Q.a(billingKey, purchasedSkuSignature, purchasedSkuSignatureSha1);
                        } catch (IOException e) {
                            app.ads.AppLog.error("BillingManager", "Got an exception trying to validate a purchase: ", e);
                        }

                        if (!isValid) {
                            app.ads.AppLog.info("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                            continue;
                        }
                        app.ads.AppLog.debug("BillingManager", "Got a verified purchase: " + purchase);

                        // Appended rather than replaced: earlier entries stay until queryPurchases
                        // clears the list.
                        this.purchases.add(purchase);
                    }
                }
                // Iterates the whole stored list, not just this batch, so purchases from earlier
                // calls are visited again.
                if (this.purchases.size() > 0) {

                    for (Purchase purchase : this.purchases) {

                        // Only a result of 0 tells the listener the purchase is verified.
                        AcknowledgePurchaseResponseListener listener = billingResult -> {

                            app.ads.AppLog.debug("BillingManager", "verifyPurchase ResponseCode: " + billingResult.getResponseCode());

                            app.ads.AppLog.debug("BillingManager", "verifyPurchase Message: " + billingResult.getDebugMessage());

                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                app.ads.AppLog.debug("BillingManager", "verifyPurchase Success: " + purchase.getSkus());
                                this.listener.onPurchaseVerified();
                            }
                        };


                        // Only purchased items get acknowledged
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Purchases that are already acknowledged are skipped, so
                            // onPurchaseVerified fires only for ones acknowledged by this call.
                            if (purchase.isAcknowledged()) {
                                app.ads.AppLog.debug("BillingManager", "payment is already acknowledged: " + purchase.getSkus());
                                continue;
                            }
                            String purchaseToken = purchase.getPurchaseToken();
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            // Runs at once if ready. Otherwise it runs after a reconnect, and the
                            // client reports a failed one to the listener.
                            executeServiceRequest(() -> billingClient.acknowledgePurchase(params, listener));
                        }
                    }


                }
                // Called even when nothing verified, with the possibly empty stored list.
                // Acknowledgements may still be pending when this runs.
                listener.onPurchasesUpdated(this.purchases);


                break;
            }
            case BillingClient.BillingResponseCode.USER_CANCELED:
                app.ads.AppLog.info("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;

            default:
                app.ads.AppLog.debug("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
    }
    //endregion

    /**
     * Start a connection to the Google Play service. This must complete before calls to the API
     * can be executed.
     *
     * @param onSetupFinished Callback to get notified when the setup is finished
     */
    public final void connectToBillingService(Runnable onSetupFinished) {
        // An already connected client reports success at once; without the Play Store the
        // client reports BILLING_UNAVAILABLE at once.
        billingClient.startConnection(new BillingSetupListener(this, onSetupFinished));
    }

    /**
     * Launch the purchase flow for the given sku.
     *
     * @param params Sku details of the item to buy
     */
    public void launchPurchaseFlow(SkuDetails params) {

        // Deferred until the client has tried to connect.
        executeServiceRequest(() -> {

            // Billing flow params holding only the sku details
            BillingFlowParams buyParams = BillingFlowParams.newBuilder().setSkuDetails(params).build();

            String sku = params == null ? null : params.getSku();

            app.ads.AppLog.debug("BillingManager", "run: " + sku + " type " + (params == null ? null : params.getType()));

            // A failure is also passed to onPurchasesUpdated, which only logs it because the code
            // is not 0.
            BillingResult result = billingClient.launchBillingFlow(activity, buyParams);
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                app.ads.AppLog.debug("BillingManager", "Unable to buy item, Error response code: " + result.getResponseCode());
            }
        });
    }

    /**
     * Runs the request now when isReady. Otherwise it becomes the setup callback, so it runs after
     * the reconnect, and a client that is still not ready reports the failure to its listener.
     */
    public final void executeServiceRequest(Runnable runnable) {
        if (isReady) {
            runnable.run();
        }
        else {
            // If billing service was disconnected, we try to reconnect 1 time.
            connectToBillingService(runnable);
        }
    }

    /**
     * Results go to listener, from the client. An empty itemType fails before any request is
     * made.
     */
    public void querySkuDetails(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {

        app.ads.AppLog.debug("BillingManager", "querySkuDetailsAsync: ");
        executeServiceRequest(() -> {
            // Copied so that later changes to the caller's list do not affect the request.
            List<String> skus = new ArrayList<>(skuList);

            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(itemType).build();
            billingClient.querySkuDetailsAsync(params, listener);
        });
    }

    /**
     * Query the subscription purchases
     */
    public void queryPurchases() {
        // Checks subscription support first and queries "subs" purchases only when the check
        // yields 0.
        executeServiceRequest(() -> {

            // Check whether subscriptions are supported
            boolean isSupported = false;
            BillingResult result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                app.ads.AppLog.debug("BillingManager", "areSubscriptionsSupported() got an error response: " + result.getResponseCode());
            }

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                isSupported = true;
            }
            if (isSupported) {

                // Get subscription purchases

                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

                app.ads.AppLog.debug("BillingManager", "Querying subscriptions result code: " + purchasesResult.getResponseCode()
                        + " res: " + purchasesResult.getPurchasesList().size());

                if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if (billingClient == null || purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        app.ads.AppLog.debug("BillingManager", "Billing client was null or result code (" + purchasesResult.getResponseCode()
                                + ") was bad - quitting");
                    } else {

                        app.ads.AppLog.debug("BillingManager", "Query inventory was successful.");

                        // Refresh the purchases list with the new result

                        purchases.clear();
                        // The list was cleared first, so onPurchasesUpdated rebuilds it from this
                        // query only, then re-runs acknowledgement and tells the listener.
                        onPurchasesUpdated(purchasesResult.getBillingResult(), purchasesResult.getPurchasesList());
                    }

                    app.ads.AppLog.debug("BillingManager", "queryPurchases: " + purchasesResult.getPurchasesList().size());
                }

                else {
                    app.ads.AppLog.debug("BillingManager", "Got an error response trying to query subscription purchases");
                }

            }

            else {
                app.ads.AppLog.debug("BillingManager", "Skipped subscription purchases query since they are not supported");
            }

        });
    }

    /**
     * Closes and clears the client only when it is ready. Otherwise the field keeps the client.
     */
    public void destroy() {
        app.ads.AppLog.debug("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
