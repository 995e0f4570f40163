package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import b.y.Q;

import com.android.billingclient.api.ProxyBillingActivity;
import com.zalmenia.invitationvideomaker.R;

import d.b.a.a.B;
import d.b.a.a.C;
import d.b.a.a.E;
import d.b.a.a.F;
import d.b.a.a.G;
import d.b.a.a.Purchase;
import d.b.a.a.b_2;
import d.b.a.a.c_2;
import d.b.a.a.e_2;
import d.b.a.a.f_2;
import d.b.a.a.h_2;
import d.b.a.a.i_2;
import d.b.a.a.l_2;
import d.b.a.a.m;
import d.b.a.a.q;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.t;
import d.b.a.a.x;
import d.b.a.a.z;
import d.b.a.b.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Connects the billing client, checks purchase signatures, acknowledges purchases and reports them
 * to the listener. It is registered as the client's purchase-update callback.
 */
public class BillingManager implements E {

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
    public f_2 billingClient;

    public BillingManager(Activity appCompatActivity, BillingListener billingListener) {

        activity = appCompatActivity;
        listener = billingListener;

        // The encoded public key used to verify purchase signatures
        billingKey = appCompatActivity.getString(R.string.billing_key);

        if (appCompatActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This manager is passed as the update callback, so purchase results arrive in a(B, List).
        this.billingClient = new x(appCompatActivity, 0, 0, true, this);

        // This callback runs only after a setup result of 0, so the first purchase query waits for
        // a ready connection.
        connectToBillingService(() -> {
            billingListener.onBillingClientSetupFinished();
            queryPurchases();
        });
    }

    //region: Update Purchase
    @Override
    public void a(B resultWrapper, List<Purchase> purchases) {
        // To be called when the purchase updates are available.
        int responseCode = resultWrapper.a;

        // 0 is handled as success and 1 as a user cancel. Any other code is only logged, and the
        // listener is not called.
        switch (responseCode) {
            case 0: {
                // A purchase is kept only if its signature verifies against billingKey. An
                // IOException leaves isValid false, so that purchase is skipped.
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        String purchasedSkuSignature = purchase.a();
                        String purchasedSkuSignatureSha1 = purchase.d();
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

                        // Shared by the acknowledge request and its failure path. Only a result of
                        // 0 tells the listener the purchase is verified.
                        c_2 listener = billingResult -> {

                            app.ads.AppLog.debug("BillingManager", "verifyPurchase ResponseCode: " + billingResult.a);

                            app.ads.AppLog.debug("BillingManager", "verifyPurchase Message: " + billingResult.b);

                            if (billingResult.a == 0) {
                                app.ads.AppLog.debug("BillingManager", "verifyPurchase Success: " + purchase.e());
                                this.listener.onPurchaseVerified();
                            }
                        };


                        // Only purchased items get acknowledged
                        if (purchase.b() == 1) {
                            // Purchases that are already acknowledged are skipped, so
                            // onPurchaseVerified fires only for ones acknowledged by this call.
                            if (purchase.f()) {
                                app.ads.AppLog.debug("BillingManager", "payment is already acknowledged: " + purchase.e());
                                continue;
                            }
                            String purchaseToken = purchase.c();
                            b_2 params = new b_2(null);
                            params.a = null;
                            params.b = purchaseToken;
                            // Runs at once if ready. Otherwise it runs only after a reconnect that
                            // reports 0, and it is dropped if setup fails.
                            executeServiceRequest(() -> {
                                x clientImpl = (x) billingClient;
                                B result;
                                if (!clientImpl.b()) {
                                    result = C.n;
                                }
                                else if (TextUtils.isEmpty(params.a())) {
                                    a_2.b("BillingClient", "Please provide a valid purchase token.");
                                    result = C.i;
                                }
                                else if (!clientImpl.n) {
                                    result = C.b;
                                }
                                else {
                                    // A non-null future means the work was submitted with the
                                    // listener attached, so nothing is reported here. A null
                                    // future reports a failure synchronously.
                                    final Future submit = clientImpl.a(new l_2(clientImpl, params, listener), 30000L, new m(clientImpl, listener));
                                    if (submit != null) {
                                        return;
                                    }
                                    result = clientImpl.c();

                                }
                                listener.a(result);
                            });
                        }
                    }


                }
                // Called even when nothing verified, with the possibly empty stored list.
                // Acknowledgements may still be pending when this runs.
                listener.onPurchasesUpdated(this.purchases);


                break;
            }
            case 1:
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
        f_2 client = this.billingClient;
        BillingSetupListener setupListener = new BillingSetupListener(this, onSetupFinished);

        B billingResult;
        x clientImpl = (x) client;
        // An already connected client reports success at once, so onSetupFinished runs
        // immediately.
        if (clientImpl.b()) {
            a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingResult = C.m;
        } else {
            // States 1 and 3 start no new bind. The recorded result alone decides whether the
            // callback runs.
            int i = clientImpl.a;
            if (i == 1) {
                a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                billingResult = C.d_4;
            } else if (i == 3) {
                a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                billingResult = C.n;
            } else {
                // Set before binding, so a second call made meanwhile takes the state-1 branch and
                // does not bind twice.
                clientImpl.a = 1;
                e_2 broadcastManager = clientImpl.d_4;
                e_2.a_2 receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the purchases-updated receiver from being registered twice across
                // reconnects.
                if (!receiver.b) {
                    context.registerReceiver(e_2.a(receiver.this$0), intentFilter);
                    receiver.b = true;

                }
                a_2.a("BillingClient", "Starting in-app billing setup.");
                clientImpl.i = clientImpl.new a_2(setupListener, null);
                // The bind intent is limited to the Play Store package, and the resolved service
                // must come from that package as well.
                Intent intent2 = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent2.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent2, 0);

                    if (queryIntentServices != null) {
                    if (!queryIntentServices.isEmpty()) {
                        ResolveInfo resolveInfo = queryIntentServices.get(0);
                        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                        if (!(serviceInfo == null)) {
                            String str = serviceInfo.packageName;
                            String str2 = resolveInfo.serviceInfo.name;
                            if ("com.android.vending".equals(str) && str2 != null) {
                                ComponentName componentName = new ComponentName(str, str2);
                                Intent intent3 = new Intent(intent2);
                                intent3.setComponent(componentName);
                                intent3.putExtra("playBillingLibraryVersion", clientImpl.b);
                                // On a successful bind this returns without reporting.
                                // setupListener was handed to clientImpl.i, the connection passed
                                // to bindService.
                                if (clientImpl.e.bindService(intent3, clientImpl.i, 1)) {
                                    a_2.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                } else {
                                    a_2.b("BillingClient", "Connection to Billing service is blocked.");
                                }
                            } else {
                                a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                }
                // Every failed bind path ends here and resets the state to 0, so a later call can
                // try again.
                clientImpl.a = 0;
                a_2.a("BillingClient", "Billing service unavailable on device.");
                billingResult = C.c;
            }
        }
        // Reached synchronously on every path except a successful bind.
        setupListener.a(billingResult);
    }

    /**
     * Launch the purchase flow by starting ProxyBillingActivity.
     *
     * @param params Sku details of the item to buy
     */
    public void launchPurchaseFlow(F params) {

        // Deferred until the client is ready. If the reconnect fails, the flow is never launched.
        executeServiceRequest(() -> {

            z buyParams = new z();

            // Billing flow params holding only the sku details
            buyParams.a = params;
            // Only the sku details are set. With e false, d and g null and f 0, hasExtraParams
            // below is false.
            buyParams.b = null;
            buyParams.c = null;
            buyParams.d = null;
            buyParams.e = false;
            buyParams.f = 0;
            buyParams.g = null;

            String sku = buyParams.a == null ? null : buyParams.a.a();

            app.ads.AppLog.debug("BillingManager", "run: " + sku + " type " + (buyParams.a == null ? null : buyParams.a.b.optString("type")));

            x clientImpl = (x) billingClient;
            B result;

            if (clientImpl.b()) {
                String skuType = buyParams.a == null ? null : buyParams.a.b.optString("type");
                String sku2 = buyParams.a == null ? null : buyParams.a.a();
                // True when the sku details JSON contains a rewardToken key.
                boolean hasToBeChanged = buyParams.a == null ? false : buyParams.a.b.has("rewardToken");
                // The checks run in order, and the first failing one sets the result.
                if (sku2 == null) {
                    a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                    result = C.k;
                }
                else if (skuType == null) {
                    a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                    result = C.l;
                }
                else if (skuType.equals("subs") && !clientImpl.j) {
                    a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                    result = C.p;
                }
                else if ((buyParams.b != null) && !clientImpl.k) {
                    a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                    result = C.q;
                }
                else {
                    boolean hasExtraParams;
                    if (!buyParams.e && buyParams.d == null && buyParams.g == null && buyParams.f == 0) {
                        hasExtraParams = false;
                    }
                    else {
                        hasExtraParams = true;
                    }
                    if (hasExtraParams && !clientImpl.l) {
                        a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = C.g;
                    }
                    else if (hasToBeChanged && !clientImpl.l) {
                        a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = C.g;
                    }
                    else {
                        a_2.a("BillingClient", "Constructing buy intent for " + sku2 + ", item type: " + skuType);
                        Callable callable = null;
                        Future future = null;

                        // When clientImpl.l is set, one callable carries all extras. The 9, 7 or 6
                        // is chosen from clientImpl.n and buyParams.e, so with e false here it is
                        // 9 or 6.
                        if (clientImpl.l) {
                            Bundle extraParams = a_2.a(buyParams, clientImpl.n, clientImpl.p, clientImpl.b);
                            if (!buyParams.a.b.optString("skuDetailsToken").isEmpty()) {
                                extraParams.putString("skuDetailsToken", buyParams.a.b.optString("skuDetailsToken"));
                            }
                            if (hasToBeChanged) {
                                extraParams.putString("rewardToken", buyParams.a.b.optString("rewardToken"));
                                if (clientImpl.f != 0) {
                                    extraParams.putInt("childDirected", clientImpl.f);
                                }
                                if (clientImpl.g != 0) {
                                    extraParams.putInt("underAgeOfConsent", clientImpl.g);
                                }
                            }
                            callable = new q(clientImpl, clientImpl.n ? 9 : buyParams.e ? 7 : 6, sku2, skuType, extraParams);
                        }
                        else if (buyParams.b != null) {
                            callable = new r(clientImpl, buyParams, sku2);
                        }
                        else {
                            callable = new s(clientImpl, sku2, skuType);
                        }

                        // Submission and wait both use 5000 ms. A timeout or cancellation gives a
                        // different result from other exceptions.
                        future = clientImpl.a(callable, 5000L, null);
                        try {
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = a_2.b(bundle, "BillingClient");
                            String debugMessage = a_2.a(bundle, "BillingClient");
                            // A non-zero code is passed to BillingManager.a with a null list,
                            // which only logs it because the code is not 0.
                            if (responseCode != 0) {
                                a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                B.a_2 builder = B.a();

                                builder.a = responseCode;
                                builder.b = debugMessage;
                                B result2 = builder.a();
                                ((BillingManager) e_2.a_2.a(clientImpl.d_4.b)).a(result2, null);
                                return;
                            }
                            // The buy intent is started through ProxyBillingActivity with the
                            // client's result receiver attached.
                            Intent intent = new Intent((Activity) activity, ProxyBillingActivity.class);
                            intent.putExtra("result_receiver", clientImpl.r);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                            return;
                        } catch (TimeoutException | CancellationException e) {
                            a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku2 + "; try to reconnect");
                            result = C.o;
                        } catch (Exception e) {
                            a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku2 + "; try to reconnect");
                            result = C.n;
                        }
                    }
                }
            } else {
                result = C.n;
            }
            // Reached only on failure, because the success and error-bundle paths return earlier.
            clientImpl.a(result);
        });
    }

    /**
     * Runs the request now when isReady. Otherwise it becomes the setup callback, so it runs only
     * if the reconnect reports 0.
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
     * Results go to listener, through the submitted work when submission succeeds, otherwise at
     * once with a null list. An empty itemType fails before any request is made.
     */
    public void querySkuDetails(String itemType, List<String> skuList, G listener) {

        app.ads.AppLog.debug("BillingManager", "querySkuDetailsAsync: ");
        executeServiceRequest(() -> {
            // Copied so that later changes to the caller's list do not affect the request.
            List<String> skus = new ArrayList<>(skuList);

            x clientImpl = (x) billingClient;
            B result;

            if (!clientImpl.b()) {
                result = C.n;
            }
            else if (TextUtils.isEmpty(itemType)) {
                a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = C.f;
            }
            else {
                final Future submit = clientImpl.a(new h_2(clientImpl, itemType, skus, listener), 30000L, new i_2(clientImpl, listener));
                if (submit != null) {
                    return;
                }
                result = clientImpl.c();
            }
            listener.a(result, null);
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
            x clientImpl = (x) billingClient;
            boolean isSupported = false;
            B result;
            if (!clientImpl.b()) {
                result = C.n;
            }
            else {
                // Selects the subscriptions feature. Any other index reports the feature as
                // unsupported.
                int featureIndex = -1;
                switch ("subscriptions".hashCode()) {
                    case 1987365622:
                        featureIndex = 0;
                        break;
                }
                if (featureIndex != 0) {
                    a_2.b("BillingClient", "Unsupported feature: " + "subscriptions");
                    result = C.r;
                }
                else {
                    // Support then depends on clientImpl.j, the same flag launchPurchaseFlow
                    // checks for "subs" items.
                    if (clientImpl.j) {
                        result = C.m;
                    }
                    else {
                        result = C.h;
                    }
                }
            }

            if (result.a != 0) {
                app.ads.AppLog.debug("BillingManager", "areSubscriptionsSupported() got an error response: " + result);
            }

            if (result.a == 0) {
                isSupported = true;
            }
            if (isSupported) {

                // Get subscription purchases

                Purchase.a_2 purchasesResult;

                x clientImpl2 = (x) billingClient;
                if (!clientImpl2.b()) {
                    purchasesResult = new Purchase.a_2(C.n, null);
                }
                else if (TextUtils.isEmpty("subs")) {
                    a_2.b("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new Purchase.a_2(C.f, null);
                }
                else {
                    // Blocks for up to 5000 ms. A timeout or cancellation yields a different
                    // result from other failures.
                    final Future submit = clientImpl2.a(new t(clientImpl2, "subs"), 5000L, null);
                    try {
                        purchasesResult = (Purchase.a_2) submit.get(5000, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException unused) {
                        purchasesResult = new Purchase.a_2(C.o, null);
                    } catch (Exception unused2) {
                        purchasesResult = new Purchase.a_2(C.j, null);
                    }
                }

                app.ads.AppLog.debug("BillingManager", "Querying subscriptions result code: " + purchasesResult.b()
                        + " res: " + purchasesResult.a.size());

                if (purchasesResult.b() == 0) {

                    if (billingClient == null || purchasesResult.b() != 0) {
                        app.ads.AppLog.debug("BillingManager", "Billing client was null or result code (" + purchasesResult.b()
                                + ") was bad - quitting");
                    } else {

                        app.ads.AppLog.debug("BillingManager", "Query inventory was successful.");

                        // Refresh the purchases list with the new result

                        purchases.clear();
                        // The list was cleared first, so a() rebuilds it from this query only,
                        // then re-runs acknowledgement and calls onPurchasesUpdated.
                        a(purchasesResult.a(), purchasesResult.a);
                    }

                    app.ads.AppLog.debug("BillingManager", "queryPurchases: " + purchasesResult.a.size());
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
     * Closes and clears the client only when b() is true. Otherwise the field keeps the client.
     */
    public void destroy() {
        app.ads.AppLog.debug("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.b()) {
            billingClient.a();
            billingClient = null;
        }
    }
}
