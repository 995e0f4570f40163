/*
 * Previews the video whose path arrives in the "videoPath" intent extra and offers four share
 * buttons. onCreate inflates the layout, starts billing, wires the toolbar, reads the path,
 * attaches this activity as click listener and hands the path to the VideoView. onClick turns a
 * button into an ACTION_SEND intent carrying the file and promotional text. Billing reports
 * purchases through onPurchasesUpdated, which decides whether the banner ad loads. The lifecycle
 * methods pause and restart playback and release the billing manager.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.zalmenia.invitationvideomaker.R;
import com.google.android.gms.ads.AdView;

import d.i.ads.AdUtils;
import app.billing.BillingListener;
import app.billing.BillingManager;
import app.ui.listeners.VideoPreparedListener;
import app.ui.listeners.PlayerBackListener;
import app.ui.listeners.PlayerHomeListener;
import app.ui.listeners.PlayerCloseListener;
import support.purchase.PurchaseUtils;

import java.io.File;
import java.util.List;

public class Invitation_PlayerActivity extends AppCompatActivity implements View.OnClickListener,BillingListener {

    /**
     * Share buttons; each one routes to onClick, which tells them apart by view id.
     */
    public ImageView imgWhatsapp, imgInstagram, imgFacebook, imgOther;

    /**
     * Holds the most recent share intent; each click overwrites it.
     */
    public Intent intent;

    /**
     * Used two ways: wrapped with Uri.fromFile as the shared stream and parsed with Uri.parse for
     * playback.
     */
    public String videoPath;
    public VideoView videoView;

    public AdView adView;
    /**
     * False until the first purchase update arrives; it stays false for non-premium users.
     */
    public boolean isActive;

    public Activity activity;

    /**
     * Created in onCreate and destroyed in onDestroy; the null check there covers a destroy before
     * creation.
     */
    public BillingManager mBillingManager;

    private void initAppBilling() {

        // This activity is passed twice: as the context and as the BillingListener that receives
        // the callbacks below.
        mBillingManager = new BillingManager(this, this);

    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onClick(View view) {
        // Assigned only in the catch blocks; every other path returns first, so it is definitely
        // assigned at the toast.
        String notInstalledMessage;
        int id = view.getId();
        // Ids are tested in the order Facebook, Instagram, other, WhatsApp; an id matching none
        // returns without effect.
        if (id != R.id.imgFacebook) {
            if (id != R.id.imgInstagram) {
                if (id != R.id.imgOther) {
                    if (id == R.id.imgWhatsapp) {
                        this.intent = new Intent(Intent.ACTION_SEND);
                        this.intent.setType("video/*");
                        // Setting a package sends the intent straight to that one app with no
                        // chooser, so a missing app surfaces as ActivityNotFoundException.
                        this.intent.setPackage("com.whatsapp");
                        this.intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.videoPath)));
                        // The text is a fixed prefix, the app name and a store link ending in this
                        // app's package name, e.g. package "a.b" ends the link with "id=a.b".
                        StringBuilder sb = new StringBuilder();
                        sb.append("My First App ");
                        sb.append(getResources().getString(R.string.app_name));
                        sb.append(" Download Now:\nhttps://play.google.com/store/apps/details?id=");
                        sb.append(getPackageName());
                        this.intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                        try {
                            startActivity(this.intent);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            notInstalledMessage = "Whatsapp not installed.";
                        }
                    } else {
                        return;
                    }
                } else {
                    // The generic branch sets no package, and the intent is wrapped in a chooser
                    // titled "Share to" so the user picks any target; nothing is caught here.
                    this.intent = new Intent(Intent.ACTION_SEND);
                    this.intent.setType("video/*");
                    this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.videoPath)));
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("My First App ");
                    sb2.append(getResources().getString(R.string.app_name));
                    sb2.append(" Download Now:\nhttps://play.google.com/store/apps/details?id=");
                    sb2.append(getPackageName());
                    this.intent.putExtra(Intent.EXTRA_TEXT, sb2.toString());
                    startActivity(Intent.createChooser(this.intent, "Share to"));
                    return;
                }
            } else {
                this.intent = new Intent(Intent.ACTION_SEND);
                this.intent.setType("video/*");
                this.intent.setPackage("com.instagram.android");
                this.intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.videoPath)));
                StringBuilder sb3 = new StringBuilder();
                sb3.append("My First App ");
                sb3.append(getResources().getString(R.string.app_name));
                sb3.append(" Download Now:\nhttps://play.google.com/store/apps/details?id=");
                sb3.append(getPackageName());
                this.intent.putExtra(Intent.EXTRA_TEXT, sb3.toString());
                try {
                    startActivity(this.intent);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    notInstalledMessage = "Instagram not installed.";
                }
            }
        } else {
            this.intent = new Intent(Intent.ACTION_SEND);
            this.intent.setType("video/*");
            this.intent.setPackage("com.facebook.katana");
            this.intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.videoPath)));
            StringBuilder sb4 = new StringBuilder();
            sb4.append("My First App ");
            sb4.append(getResources().getString(R.string.app_name));
            sb4.append(" Download Now:\nhttps://play.google.com/store/apps/details?id=");
            sb4.append(getPackageName());
            this.intent.putExtra(Intent.EXTRA_TEXT, sb4.toString());
            try {
                startActivity(this.intent);
                return;
            } catch (ActivityNotFoundException unused3) {
                notInstalledMessage = "Facebook not installed.";
            }
        }
        // Reached only when a targeted share threw ActivityNotFoundException; the message names the
        // app that could not take the intent, so the toast always has a message here.
        Toast.makeText(getApplicationContext(), notInstalledMessage, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.invitation_activity_video_player);
        activity = this;

        // The ad view is looked up before billing starts, because onPurchasesUpdated loads an ad
        // into it.
        adView =findViewById(R.id.adView);

        initAppBilling();

        // Must follow setContentView, since the toolbar and its text views are found in the
        // inflated layout.
        toolbarVideoPlayer(Invitation_PlayerActivity.this, "Video Preview");

        this.videoPath = getIntent().getStringExtra("videoPath");
        this.videoView = findViewById(R.id.videoView);
        this.imgWhatsapp = findViewById(R.id.imgWhatsapp);
        this.imgInstagram = findViewById(R.id.imgInstagram);
        this.imgFacebook = findViewById(R.id.imgFacebook);
        this.imgOther = findViewById(R.id.imgOther);
        this.imgWhatsapp.setOnClickListener(this);
        this.imgInstagram.setOnClickListener(this);
        this.imgFacebook.setOnClickListener(this);
        this.imgOther.setOnClickListener(this);
        // Playback is only set up here; it begins in onPostResume, which also runs after the first
        // creation.
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        this.videoView.setRepeatMode(1);
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }


    @Override
    public void onDestroy() {
        // Releasing the billing connection before super.onDestroy keeps callbacks from reaching a
        // destroyed activity.
        BillingManager billingManager = this.mBillingManager;
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playing, so a paused or unprepared view is left alone.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        VideoView videoView = this.videoView;
        // Runs after every resume, so returning to the screen restarts playback without user
        // action.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> list) {
        // Called on each purchase update, so an ad load can be requested more than once while the
        // user is not premium.
        isActive = PurchaseUtils.isPremium(list);
        if (!isActive) {
            AdUtils.loadAd(adView);
        }
    }

    /**
     * Takes the activity whose layout holds the toolbar; the back, home and navigation listeners
     * each receive both this instance and that activity.
     */
    public void toolbarVideoPlayer(Activity mActivity, String title) {
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        TextView tvBack = (TextView) toolbar.findViewById(R.id.tvBack);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        TextView tvHome = (TextView) toolbar.findViewById(R.id.tvHome);
        tvTitle.setText(title);
        tvBack.setOnClickListener(new PlayerBackListener(this, mActivity));
        tvHome.setOnClickListener(new PlayerHomeListener(this, mActivity));
        toolbar.setNavigationOnClickListener(new PlayerCloseListener(this, mActivity));
    }
}
