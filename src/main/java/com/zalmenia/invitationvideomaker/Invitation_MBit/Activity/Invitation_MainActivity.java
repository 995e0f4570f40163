/*
 * Main screen: a toolbar and a scaling navigation drawer whose items swap fragments in
 * R.id.container, open the purchase screen, or send share and store intents. The video-maker item
 * has two paths. When mp3File is null it downloads a song into the Ringtone directory behind a
 * progress dialog. Otherwise the user picks an image, which goes through uCrop and comes back in
 * onActivityResult, where a preview intent is built from the crop, mp3File, a random effect
 * number, three fixed .Temp files and Invitation_LaunchActivity's watermark path. A BillingManager
 * lives from onCreate to onDestroy, and ads load only when the purchase list does not grant
 * premium.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.billingclient.api.Purchase;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_PurchaseActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.yalantis.ucrop.UCrop;

import d.h.task.Request;
import d.h.task.RequestBuilder;
import d.i.ads.AdUtils;

import app.ads.AdHelper;
import app.billing.BillingListener;
import app.billing.BillingManager;
import app.video.core.dialogs.RatingDialog;
import app.video.core.poster.MyPosterFragment;
import app.poster.PosterCatActivity;
import app.video.core.poster.PosterCreateFragment;
import app.poster.PosterFragment;
import app.poster.VideoCreationFragment;
import support.purchase.PurchaseUtils;
import app.ui.listeners.MainDialogCallback;
import app.ui.listeners.ProgressLogListener;
import app.ui.listeners.RatingDialogListener;

import java.io.File;
import java.util.List;
import java.util.Random;

public class Invitation_MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingListener {

    public Activity activity;
    /**
     * Set in onCreateOptionsMenu; hideMenu and showMenu dereference it, so calling them before the
     * options menu exists throws a NullPointerException.
     */
    public Menu menuList;
    public BillingManager mBillingManager;
    public AdvanceDrawerLayout drawerLayout;
    public Toolbar toolbar;
    public AdView adView;
    public static final int SELECT_PICTURE_GALLERY = 807;
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Request code for the video-maker image picker; onActivityResult hands that result to uCrop.
     */
    public static int REQUEST_GET_SINGLE_FILE = 101;
    public SweetAlertDialog pDialog;
    /**
     * Static song path passed to the preview; null sends the video-maker item to the download
     * branch instead of the picker.
     */
    public static String mp3File;
    public static final String SONG_FILE_NAME = "song.mp3";
    public static final String MARKET_CONSTANT = "market://details?id=";
    public static final String PLAY_CONSTANT = "http://play.google.com/store/apps/details?id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("INVITATION VIDEO MAKER");
        setSupportActionBar(toolbar);
        activity = this;
        adView = findViewById(R.id.adView);
        // Creates the BillingManager with this activity as its listener; onDestroy releases it.
        initAppBilling();

        drawerLayout = (AdvanceDrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_nav_drawer, R.string.close_nav_drawer);
        drawerLayout.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Styles the start drawer: while it is open the content view is scaled to 90%, given
        // rounded corners and raised.
        drawerLayout.setViewScale(GravityCompat.START, 0.90F);
        drawerLayout.setRadius(GravityCompat.START, 35.0F);
        drawerLayout.setViewElevation(GravityCompat.START, 20.0F);

        // The categories fragment is the initial content, the same one the nav_readymade item
        // shows.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new PosterCatActivity(), null);
        transaction.commit();

        drawerLayout.closeDrawers();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // One transaction per call, committed only by the branches that replace the container
        // content.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Each id is tested in its own if; ids are distinct, so at most one branch runs, and an
        // item with no branch only closes the drawer.
        if (menuItem.getItemId() == R.id.nav_upgrade) {
            toolbar.setTitle("INVITATION VIDEO MAKER");
            startActivity(new Intent(getApplicationContext(), Zalmenia_PurchaseActivity.class));
            hideMenu();
        }

        if (menuItem.getItemId() == R.id.nav_readymade) {
            toolbar.setTitle("INVITATION VIDEO MAKER");
            fragmentTransaction.replace(R.id.container, new PosterCatActivity(), null);
            fragmentTransaction.commit();
            // The search action is shown only with the categories fragment, since the search
            // toggle acts on that fragment alone.
            showMenu();
        }

        if (menuItem.getItemId() == R.id.nav_create_poster) {
            toolbar.setTitle("Create Poster");
            fragmentTransaction.replace(R.id.container, new PosterCreateFragment(), null);
            fragmentTransaction.commit();
            hideMenu();
        }

        if (menuItem.getItemId() == R.id.nav_myedit) {
            toolbar.setTitle("My Edit");
            fragmentTransaction.replace(R.id.container, new PosterFragment(), null);
            fragmentTransaction.commit();
            hideMenu();
        }

        if (menuItem.getItemId() == R.id.nav_mysave) {
            toolbar.setTitle("My Poster");
            fragmentTransaction.replace(R.id.container, new MyPosterFragment(), null);
            fragmentTransaction.commit();
            hideMenu();
        }

        if (menuItem.getItemId() == R.id.nav_save_video) {
            toolbar.setTitle("My Video");
            fragmentTransaction.replace(R.id.container, new VideoCreationFragment(), null);
            fragmentTransaction.commit();
            hideMenu();
        }

        if (menuItem.getItemId() == R.id.nav_video_maker) {
            // With a song path already known, the flow goes straight to image selection.
            if (mp3File!=null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GET_SINGLE_FILE);
                hideMenu();
            }
            else {
                setupProgress();
                Invitation_Methods methods = new Invitation_Methods(activity);
                String fileName = SONG_FILE_NAME;
                String url = "http://media.example/test/bensound_hey.mp3";
                // The song is saved as song.mp3 in the Ringtone directory that getDirectory
                // returns.
                RequestBuilder request = new RequestBuilder(url, Invitation_Methods.getDirectory("Ringtone", activity), fileName);

                Request mDownloader = new Request(request);
                // The listener is assigned before submit(...) starts the download, so progress from
                // the start is reported.
                mDownloader.dataListener = new ProgressLogListener(Invitation_MainActivity.this);
                mDownloader.submit(new MainDialogCallback(Invitation_MainActivity.this));
            }
        }

        // The invite and contact items send the same share text followed by a store link built
        // from this package name.
        if (menuItem.getItemId() == R.id.nav_invite) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, (getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(Intent.createChooser(intent, "Share via"));
        }

        if (menuItem.getItemId() == R.id.nav_review) {
            // Opens the store page for this package with ACTION_VIEW; if no app can handle it,
            // startActivity throws ActivityNotFoundException.
            String LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LINK));
            startActivity(intent);
        }

        if (menuItem.getItemId() == R.id.nav_contact) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, (getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(Intent.createChooser(intent, "Share via"));

        }
        // Every id ends here, so the drawer always closes and the item is reported as handled.
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Called from onBackPressed, so pressing back opens this dialog.
     */
    public void ratingdialog() {
        RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.listener = new RatingDialogListener(this);
        ratingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: uCrop returns with UCrop.REQUEST_CROP after the crop that the picker branch
        // below started.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Only the path part of the output URI is passed; it is the file URI into the cache
            // directory built in the picker branch.
            final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            Intent intent = new Intent(activity, Invitation_PreviewActivity.class);
            intent.putExtra("image", resultUri.getPath());
            intent.putExtra("song", mp3File);
            intent.putExtra("effect", getRandomEffect());
            new Invitation_Methods(activity);
            // Frame, sticker and overlay are fixed file names under the .Temp directory; the
            // preview only receives paths, so the files must exist when it reads them.
            intent.putExtra("frame", Invitation_Methods.getDirectory(".Temp", activity) + "Frame.png");
            new Invitation_Methods(activity);
            intent.putExtra("sticker", Invitation_Methods.getDirectory(".Temp", activity) + "Sticker.png");
            new Invitation_Methods(activity);
            intent.putExtra("overlay", Invitation_Methods.getDirectory(".Temp", activity) + "Overlay.png");
            // Null unless Invitation_LaunchActivity.writeWatermark has run in this process.
            intent.putExtra("watermarkPath", Invitation_LaunchActivity.watermarkPath);
            startActivity(intent);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Separate if: a picked image is sent to uCrop, whose own result comes back later through
        // the first branch.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GET_SINGLE_FILE) {
            Uri selectedImageUri = data.getData();

            // Fixed cache file name, so each crop overwrites the previous output.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
            UCrop.Options options = new UCrop.Options();
            // Free-style cropping lets the user drag the crop box to any aspect ratio.
            options.setFreeStyleCropEnabled(true);


            UCrop.of(selectedImageUri, destinationUri)
                    .withOptions(options)
                    .start(activity);

        }
    }


    /**
     * Returns 0 through 44 as text; for example, nextInt giving 17 yields "17".
     */
    public String getRandomEffect() {
        return String.valueOf(new Random().nextInt(45));

    }

    @Override
    public void onBackPressed() {
        ratingdialog();
    }


    @Override
    public void onPurchasesUpdated(List<Purchase> list) {
        // The banner and interstitial are shown only to users without a subscription.
        if (!PurchaseUtils.applyPremium(this, list)) {
            // Runs on every purchase update, so a non-premium user gets a fresh ad load and an
            // interstitial each time the list is delivered.
            AdUtils.loadAd(adView);
            AdHelper.getInstance().show(() -> { });
        }
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    /**
     * Uses ACTION_PICK with SELECT_PICTURE_GALLERY, unlike the video-maker path, which uses
     * ACTION_GET_CONTENT with REQUEST_GET_SINGLE_FILE.
     */
    public void onClickGalleryButton() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECT_PICTURE_GALLERY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so hideMenu and showMenu can change the search item after the menu is built.
        this.menuList = menu;
        getMenuInflater().inflate(R.menu.zalmenia_search_home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.menu_search) {
            // searchLayout is a static field of PosterCatActivity, so the toggle runs only while
            // that fragment fills the container.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PosterCatActivity) {
                int visibility = PosterCatActivity.searchLayout.getVisibility();
                int newVisibility = View.VISIBLE;
                // This switches the search bar between GONE and VISIBLE; an INVISIBLE bar becomes
                // GONE.
                if (visibility == View.GONE) {
                    newVisibility = View.VISIBLE;
                } else {
                    newVisibility = View.GONE;
                }

                PosterCatActivity.searchLayout.setVisibility(newVisibility);
            }
            // The event is consumed even when another fragment is shown and nothing toggles.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }

    private void initAppBilling() {
        this.mBillingManager = new BillingManager(this, this);
    }

    public void setupProgress() {
        // A new dialog is created on each call and is not cancelable, so back and outside touches
        // leave it up until code dismisses it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        ProgressHelper progressHelper = pDialog.getProgressHelper();
        progressHelper.setBarColor(Color.parseColor("#D81B60"));
        pDialog.setTitleText("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();

    }


    @Override
    public void onDestroy() {
        // Releases the billing manager before super.onDestroy; the null check covers a destroy
        // that happens before initAppBilling assigned it.
        BillingManager billingManager = this.mBillingManager;
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hides the search action; menuList must already be set by onCreateOptionsMenu.
     */
    public final void hideMenu() {
        menuList.findItem(R.id.menu_search).setVisible(false);
    }

    private void showMenu() {
        menuList.findItem(R.id.menu_search).setVisible(true);
    }


}
