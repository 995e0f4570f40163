/*
 * Puts PosterFragment into a generic host layout and sets that layout's title and back button. It
 * also offers public helpers for storage permission, the DCIM folder and the system settings page.
 * The interstitial is built only after BillingManager reports purchases that PurchaseUtils does
 * not count as premium, and at most once per activity. Closing the ad opens the design at
 * selectedPosition with templateType.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.util.List;

import app.billing.BillingListener;
import app.billing.BillingManager;
import app.poster.PosterFragment;
import app.zalmenia.listeners.BackClickListener2;
import app.zalmenia.listeners.CancelClickListener;
import app.zalmenia.listeners.CancelRetryListener;
import app.zalmenia.listeners.MyDesignPermissionListener;
import app.zalmenia.listeners.PermissionErrorListener;
import support.purchase.PurchaseUtils;

/**
 * "My designs" as a screen of its own: a toolbar with Back over PosterFragment. It asks for storage,
 * loads the fragment's designs and opens a tapped one in the editor, after an interstitial for
 * non-premium users when one has loaded.
 */
public class Invitation_MyDesignActivity extends AppCompatActivity implements BillingListener {
    /**
     * Must hold the tapped design before the interstitial closes, since onAdClosed reads it at
     * that moment.
     */
    public int selectedPosition;
    public InterstitialAd interstitialAd;
    /**
     * Passed with selectedPosition to PosterFragment.openDesign; "USER" is the only value this
     * class gives it.
     */
    public String templateType = "USER";
    public LoadDesignsTask loadTask;
    public PosterFragment fragment;
    public BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_host);
        ((TextView) findViewById(R.id.txtHostTitle)).setText(R.string.home_designs);
        findViewById(R.id.btnHostBack).setOnClickListener(new BackClickListener2(this));
        fragment = new PosterFragment();
        // replace leaves only this fragment in the container. The commit runs asynchronously, so
        // the fragment's view does not exist yet when onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.host_container, fragment).commit();
        // With this activity as listener, purchase results arrive in onPurchasesUpdated.
        billingManager = new BillingManager(this, this);
    }

    /** Called by the fragment once its view is there. */
    public void checkPermissions() {
        // Asks for read and write storage together. The outcome goes to MyDesignPermissionListener
        // and Dexter's own errors go to PermissionErrorListener.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MyDesignPermissionListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .check();
    }

    public void createFolders() {
        // Creates DCIM/Poster Design and any missing parents; a folder that already exists is left
        // as it is.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design").mkdirs();
    }

    public void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.gradient_permission_title)
                .setMessage(R.string.gradient_permission_message)
                .setPositiveButton(R.string.gradient_settings, new CancelRetryListener(this))
                .setNegativeButton(R.string.gradient_cancel, new CancelClickListener(this))
                .show();
    }

    public void openSettings() {
        // The package URI selects this app's own system details page, where storage access can be
        // granted by hand.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    /** The fragment's load, run for this screen. */
    public class LoadDesignsTask extends PosterFragment.LoadPostersTask {
        public LoadDesignsTask() {
            // Qualified superclass call: LoadPostersTask is an inner class of PosterFragment, so
            // it needs the fragment instance, which onCreate must already have created.
            fragment.super();
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // The null check keeps repeated purchase updates from building and loading a second ad.
        if (!PurchaseUtils.isPremium(purchases) && interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    PosterFragment.openDesign(Invitation_MyDesignActivity.this, selectedPosition, templateType);
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    protected void onDestroy() {
        // Ends the BillingManager created in onCreate, before the superclass teardown.
        billingManager.destroy();
        super.onDestroy();
    }
}
