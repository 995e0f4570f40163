/*
 * Runs the subscription purchase screen. onCreate wires the views and opens a BillingManager with
 * this activity as listener. When setup finishes, the activity names itself billingHost and
 * queries subscription details for SkuList.videoSkus. It then either fills the horizontal
 * SubscriptionAdapter and shows Continue, or shows an error message. Continue starts the purchase
 * flow for the selected item, and a premium purchase update or a verified purchase sends the user
 * to the home activity and finishes this one.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmenia.invitationvideomaker.R;

import app.ads.AppLog;
import app.billing.BillingListener;
import app.billing.BillingManager;
import app.billing.BillingManagerProvider;
import app.billing.SkuList;
import d.i.ads.adapter.SubscriptionAdapter;
import support.purchase.PurchaseUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Subscription screen: lists subscription SKUs from SkuList.videoSkus and starts the purchase flow.
 * billingHost stays null until the billing client reports setup finished, so Continue does nothing
 * before then.
 */
public class Zalmenia_PurchaseActivity extends AppCompatActivity implements BillingListener, BillingManagerProvider {
    /**
     * Tag for the AppLog debug lines from this screen.
     */
    private static final String TAG = "SubscriptionActivity";
    public RecyclerView recyclerView;
    public SubscriptionAdapter skuAdapter;
    public BillingManager billingManager;
    public BillingManagerProvider billingHost;
    public Button continueButton;
    public ProgressBar progressBar;
    public ImageButton cancelButton;
    public TextView errorText;
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invitation_activity_subscription);
        progressBar = findViewById(R.id.progressBar);
        cancelButton = findViewById(R.id.actionCancel);
        continueButton = findViewById(R.id.actionContinue);
        errorText = findViewById(R.id.error);

        cancelButton.setOnClickListener(view -> finish());

        recyclerView = findViewById(R.id.recyclerView);
        skuAdapter = new SubscriptionAdapter();

        // reverseLayout is true, so items are laid out from the end, with the first product at the
        // right edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(skuAdapter);

        continueButton.setOnClickListener(v -> {
            SkuDetails selectedSku;
            // While the product list is empty, the size check avoids calling get on it; once it
            // has items, selectedPosition must be a valid index into it.
            if (skuAdapter.products.size() > 0) {
                selectedSku = skuAdapter.products.get(skuAdapter.selectedPosition);
            } else {
                selectedSku = null;
            }
            // Both must hold, so a click with no product or no host does nothing.
            if (selectedSku != null && billingHost != null) {
                BillingManager billingManager = billingHost.getBillingManager();
                billingManager.launchPurchaseFlow(selectedSku);
            }
        });

        billingManager = new BillingManager(this, this);

        try {
            // If creation fails, the field stays null, and onDestroy checks for that before
            // stopping it.
            mediaPlayer = MediaPlayer.create(Zalmenia_PurchaseActivity.this, R.raw.zalmenia_premium_voice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the purchases only while the last recorded response code is OK; after a
        // failure code, resuming does not retry.
        if (billingManager != null && billingManager.billingResponseCode == BillingClient.BillingResponseCode.OK) {
            billingManager.queryPurchases();
        }
    }

    public final void updateBillingStatus() {
        @StringRes int message;
        // Reads through billingHost, so this must only run after onBillingClientSetupFinished has
        // set it, as the query callback below does.
        @BillingResponseCode int responseCode = billingHost.getBillingManager().billingResponseCode;
        AppLog.debug(TAG, "updateBillingStatus: " + responseCode);

        switch (responseCode) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                message = R.string.error_billing_unavailable;
                break;
            // From the query callback, OK arrives here only when the list came back null or empty,
            // hence the no-products message.
            case BillingClient.BillingResponseCode.OK:
                message = R.string.error_no_skus;
                break;
            default:
                message = R.string.error_billing_default;
        }

        AppLog.debug(TAG, getString(message));
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        // After an error, neither Continue nor the spinner stays on screen.
        setContinueVisible(false);
        setProgressVisible(false);
    }

    public final void setContinueVisible(boolean visible) {
        continueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    @Override
    public void onBillingClientSetupFinished() {
        // The activity is its own provider, so billingHost.getBillingManager() returns the
        // billingManager field created in onCreate.
        billingHost = this;

        Runnable task = () -> {
            List<String> skus = Arrays.asList(SkuList.videoSkus);
            if (billingHost != null) {
                setProgressVisible(true);
                BillingManager billingManager = billingHost.getBillingManager();
                billingManager.querySkuDetails(BillingClient.SkuType.SUBS, skus, (billingResult, skuDetailsList) -> {
                    AppLog.debug(TAG, "querySkuDetailsAsync: " + billingResult.getResponseCode());

                    // Requires an OK code and at least one product; any other result, including an
                    // OK with no products, goes to updateBillingStatus.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                        skuAdapter.products = skuDetailsList;
                        skuAdapter.notifyDataSetChanged();
                        setProgressVisible(false);

                        // Starts a 1200 ms shake on Continue with repeat(2), then makes the button
                        // visible in the same pass.
                        YoYo.with(Techniques.Shake).duration(1200).repeat(2).playOn(continueButton);

                        setContinueVisible(true);
                    } else {
                        updateBillingStatus();
                    }
                });
            }
        };

        // UI updates must run on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // When setup is reported from another thread, posting defers the task to the main
            // looper; on the main thread it runs at once.
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            task.run();
        }
    }

    @Override
    public void onPurchaseVerified() {
        // Same navigation as a premium purchase update: opens the home activity with CLEAR_TOP and
        // CLEAR_TASK and finishes this screen.
        Intent intent = new Intent(this, Invitation_HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Closes the billing connection opened in onCreate.
        if (billingManager != null) {
            billingManager.destroy();
        }

        if (mediaPlayer != null)
            mediaPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // PurchaseUtils.isPremium decides from the whole list; a non-premium update leaves the
        // screen unchanged.
        boolean subscribed = PurchaseUtils.isPremium(purchases);
        AppLog.debug(TAG, "onPurchasesUpdated: " + subscribed);

        if (subscribed) {
            Intent intent = new Intent(this, Invitation_HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
