/*
 * Shows the saved invitation image on a full-screen animated background and lets the user print
 * it, share it to a chosen app or any app, go home, or tap the background to crop it and go on to
 * the video preview. onCreate connects every button to onClick, loads the image from the "uri"
 * extra into previewImage and imageFile, then shows a blocking wait dialog while
 * SaveBitmapRunnable runs on its own thread with this activity. A background tap starts UCrop when
 * Invitation_MainActivity.mp3File is set, and otherwise downloads a default track first. The crop
 * result comes back in onActivityResult, which opens Invitation_PreviewActivity either directly or
 * after an interstitial, depending on isPremium and the time of the last ad. isPremium is set only
 * by the billing callback, and the rating dialog keeps appearing until its positive button is
 * pressed.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.billingclient.api.Purchase;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.google.android.gms.ads.AdView;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import d.h.task.Request;
import d.h.task.RequestBuilder;
import d.i.ads.AdUtils;
import app.ads.AdHelper;
import app.billing.BillingListener;
import app.billing.BillingManager;
import app.invitation.maker.util.ActivityHelper;
import app.invitation.common.listeners.MessengerScanListener;
import app.zalmenia.listeners.PreviewLoadListener;
import app.zalmenia.listeners.SaveBitmapRunnable;
import app.zalmenia.listeners.SaveCropCallback;
import app.zalmenia.listeners.SaveEmptyCallback;
import app.zalmenia.listeners.SaveToPreviewCallback;
import d.i.ads.store.PreferenceStore;

import support.purchase.PurchaseUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Zalmenia_SaveActivity extends AppCompatActivity implements View.OnClickListener, RatingDialogListener, BillingListener {

    public ImageView imgFacebook;
    public ImageView imgInstagram;
    public ImageView imgWhatsapp;
    public ImageView imgGplus;
    public ImageView imgMesenger;
    public ImageView imgTwitter;
    public ImageView imgHike;
    public ImageView imgMoreImage;
    /**
     * Request code passed to startActivityForResult by shareGooglePlus; it stays 0 and is separate
     * from UCrop.REQUEST_CROP, the only code onActivityResult acts on.
     */
    public int requestCode = 0;
    /**
     * Created in onCreate with this activity as its BillingListener and released in onDestroy;
     * purchase results reach onPurchasesUpdated.
     */
    public BillingManager billingManager;

    public RelativeLayout backLayout;
    public TextView toolbar_title;
    public Typeface bold_font;
    public RelativeLayout watermark_layout;
    public Activity activity;
    public ImageView previewImage;
    /**
     * Taken from the bg_video layout's background; onResume starts it and onPause stops it, so it
     * runs only while the screen is in the foreground.
     */
    public AnimationDrawable backgroundAnimation;
    public LinearLayout bgVideoLayout;
    public AdView adView;
    public PreferenceStore prefs;
    /**
     * Starts false and changes only in onPurchasesUpdated, so a crop result that arrives before
     * billing answers takes the non-premium path.
     */
    public boolean isPremium;
    public ImageView homeButton, printButton;

    public MediaPlayer mediaPlayer;

    /**
     * Stays null until loadImage parses a non-empty "uri" extra; imageFile is built from its path.
     */
    public Uri parsedUri = null;
    public String imageUri;
    /**
     * The saved image on disk; print, crop and every share button read it, so it has to be set by
     * loadImage before any click is handled.
     */
    public File imageFile;

    /**
     * Filled by setupProgress just before the default-track download starts, so other code that
     * holds this activity can reach the dialog.
     */
    public SweetAlertDialog progressDialog;

    /**
     * Static accessor that gives code holding only this activity, such as the helper listeners
     * constructed with it, the preview view.
     */
    public static ImageView getPreviewImage(Zalmenia_SaveActivity activity) {
        return activity.previewImage;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView so the window is
        // created without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_share_image);

        activity = this;
        ViewGroup mainLayout = findViewById(R.id.main);
        prefs = new PreferenceStore(this);
        bold_font = Typeface.createFromAsset(getAssets(), "font/Montserrat-SemiBold.ttf");
        Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");


        backLayout = findViewById(R.id.btn_back);
        toolbar_title = findViewById(R.id.txt_toolbar);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/cabin.ttf");
        toolbar_title.setTypeface(font);


        bgVideoLayout = findViewById(R.id.bg_video);
        // The layout's background must be an AnimationDrawable for this cast to work; the fades
        // blend frames, 1.5 s in and 1 s out.
        backgroundAnimation = (AnimationDrawable) bgVideoLayout.getBackground();
        backgroundAnimation.setEnterFadeDuration(1500);
        backgroundAnimation.setExitFadeDuration(1000);

        homeButton = (ImageView) findViewById(R.id.iVHome);
        printButton = (ImageView) findViewById(R.id.iVPrint);
        imgFacebook = findViewById(R.id.btnShareFacebook);
        imgInstagram = findViewById(R.id.btnShareIntagram);
        imgWhatsapp = findViewById(R.id.btnShareWhatsapp);
        imgGplus = findViewById(R.id.btnShareGooglePlus);
        imgMesenger = findViewById(R.id.btnSharewMessanger);
        imgTwitter = findViewById(R.id.btnShareTwitter);
        imgHike = findViewById(R.id.btnShareHike);
        imgMoreImage = findViewById(R.id.btnShareMoreImage);

        // Each of the eight share buttons gets the same shake, 1200 ms long and repeated twice, to
        // draw attention to them.
        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgFacebook);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgInstagram);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgWhatsapp);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgGplus);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgMesenger);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgTwitter);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgHike);

        YoYo.with(Techniques.Shake)
                .duration(1200)
                .repeat(2)
                .playOn(imgMoreImage);

        // All clickable views route to the single onClick switch, which picks the action by view
        // id.
        backLayout.setOnClickListener(this);
        printButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        imgFacebook.setOnClickListener(this);
        imgInstagram.setOnClickListener(this);
        bgVideoLayout.setOnClickListener(this);
        imgWhatsapp.setOnClickListener(this);
        imgGplus.setOnClickListener(this);
        imgMesenger.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        imgHike.setOnClickListener(this);
        imgMoreImage.setOnClickListener(this);
        toolbar_title.setTypeface(getTitle_font());
        watermark_layout = findViewById(R.id.watermark_layout);
        // Images that come with the "way" extra set to "Gallery" get no watermark; loadImage can
        // also hide it through the removeWatermark preference.
        if (getIntent().getExtras().getString("way").equals("Gallery"))
            watermark_layout.setVisibility(View.GONE);

        adView = findViewById(R.id.adView);
        billingManager = new BillingManager(this, this);

        // loadImage runs before showWaitDialog so that imageFile and previewImage are already set
        // when the background save thread starts with this activity.
        loadImage();

        showWaitDialog();

        try {
            mediaPlayer = MediaPlayer.create(Zalmenia_SaveActivity.this, R.raw.zalmenia_rating);

            // A stored rating flag of 0, which is also the default when nothing is stored, means
            // the user has not yet pressed the dialog's positive button, so the sound plays and
            // the dialog opens on every visit until then.
            if (prefs.getInt(ActivityHelper.RATING_KEY, 0) == 0) {
                mediaPlayer.start();
                showRatingDialog();
            }
        } catch (Exception e) {
            // A failure to create or play the sound only skips the rating prompt; the screen still
            // loads.
            e.printStackTrace();
        }

    }

    /**
     * Builds a five-star dialog whose notes map to ratings 1 through 5 and which starts at 5. It
     * cannot be dismissed by back or an outside touch, so the user must answer through a button,
     * and the answer comes back to the RatingDialogListener methods of this activity.
     */
    public void showRatingDialog() {
        AppRatingDialog.Builder builder = new AppRatingDialog.Builder();
        builder.setPositiveButtonText("Rate ME");
        builder.setNegativeButtonText("LATER");
        builder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
        builder.setDefaultRating(5);
        builder.setTitle("Do You Love App?");
        builder.setDescription("Please rate us with stars and must give feedback");
        builder.setCommentInputEnabled(false);
        builder.setStarColor(R.color.yellow);
        builder.setNoteDescriptionTextColor(R.color.text_color);
        builder.setTitleTextColor(R.color.text_color);
        builder.setDescriptionTextColor(R.color.text_color);
        builder.setHint("Please write your comment here ...");
        builder.setHintTextColor(R.color.hintTextColor);
        builder.setWindowAnimation(R.style.MyDialogFadeAnimation);

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create(Zalmenia_SaveActivity.this).show();
    }

    /**
     * Shows a non-cancelable SweetAlert spinner in a fixed pink bar color; it is used only on the
     * path that downloads the default track.
     */
    public void setupProgress() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        ProgressHelper config = progressDialog.getProgressHelper();

        int progColor = Color.parseColor("#D81B60");
        config.setBarColor(progColor);

        progressDialog.setTitleText("Loading...");

        progressDialog.setCancelable(false);


        progressDialog.show();
    }

    /**
     * The ProgressDialog cannot be cancelled, so the user waits until SaveBitmapRunnable, which
     * receives the dialog, lets it go. PreviewLoadListener runs on dismissal, and it is attached
     * only after the thread has started.
     */
    public void showWaitDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.plzwait));
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new SaveBitmapRunnable(this, dialog)).start();
        dialog.setOnDismissListener(new PreviewLoadListener(this));
    }

    public Typeface getTitle_font() {
        return bold_font;
    }

    /**
     * Reads the "uri" extra. When the extras are missing or the string is empty, it shows a toast
     * and calls finish. Decoding the file path is tried first; any exception falls back to
     * setImageURI, and an OutOfMemoryError there closes the screen with an error toast.
     */
    public void loadImage() {
        previewImage = (ImageView) findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUri = extras.getString("uri");
            if (!imageUri.equals(""))
                parsedUri = Uri.parse(imageUri);
            else {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            imageFile = new File(parsedUri.getPath());
            // Decodes at full size, since the default BitmapFactory.Options set no sampling.
            previewImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), new BitmapFactory.Options()));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                previewImage.setImageURI(parsedUri);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
        // The purchased or granted removeWatermark preference overrides the watermark whatever the
        // "way" extra was.
        if (prefs.getBoolean("removeWatermark", false)) {
            watermark_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iVPrint:

                // SCALE_MODE_FIT scales the whole bitmap onto the page without cropping; nothing
                // prints when the saved file is gone.
                PrintHelper photoPrinter = new PrintHelper(this);

                photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);

                if (imageFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

                    photoPrinter.printBitmap("Print Document", bitmap);
                }


                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.bg_video:
                // A chosen song is required for the preview, so the crop step starts only when
                // Invitation_MainActivity.mp3File is already set.
                if (Invitation_MainActivity.mp3File != null) {

                    Uri inputUri = Uri.fromFile(imageFile);
                    // The crop result goes to a fixed file in the cache directory, so each crop
                    // overwrites the previous one.
                    Uri outputUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri);
                    bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);

                    Bundle options = new Bundle();
                    // Free-style crop lets the user drag the crop box to any aspect ratio; these
                    // options are merged into the same bundle as the URIs.
                    options.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true);

                    bundle.putAll(options);

                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(bundle);

                    // UCrop.REQUEST_CROP is the code onActivityResult checks for before opening
                    // the preview.
                    startActivityForResult(intent, UCrop.REQUEST_CROP);

                } else {

                    setupProgress();

                    // No song chosen yet: download the default one
                    String dirPath = new Invitation_Methods(activity).getDirectory("Ringtone", activity);
                    // The track is saved as track.mp3 in the "Ringtone" directory; the download's
                    // progress and completion go to SaveEmptyCallback and SaveCropCallback, both
                    // given this activity.
                    Request request = new RequestBuilder("http://media.example/test/bensound_hey.mp3", dirPath, "track.mp3").build();
                    request.dataListener = new SaveEmptyCallback(this);
                    request.submit(new SaveCropCallback(this));
                }
                break;
            case R.id.iVHome:
                // CLEAR_TASK here is combined only with CLEAR_TOP, not NEW_TASK, and finish
                // removes this screen in any case.
                Intent intent = new Intent(this, Invitation_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            // Each share button passes the path of the saved image file to its own share method.
            case R.id.btnShareFacebook:
                shareFacebook(imageFile.getPath());
                break;

            case R.id.btnShareIntagram:
                shareInstagram(imageFile.getPath());
                break;

            case R.id.btnShareWhatsapp:
                shareWhatsapp(imageFile.getPath());
                break;

            case R.id.btnShareGooglePlus:
                shareGooglePlus(imageFile.getPath());
                break;

            case R.id.btnSharewMessanger:
                shareMessenger(imageFile.getPath());
                break;

            case R.id.btnShareTwitter:
                shareTwitter(imageFile.getPath());
                break;

            case R.id.btnShareHike:
                shareHike(imageFile.getPath());
                break;

            case R.id.btnShareMoreImage:
                shareMore(imageFile.getPath());
                break;

            default:
                // Any view id not listed above shares the cached icon with the store text instead
                // of the saved image.
                shareGeneric();
                break;

        }

    }


    /**
     * The app counts as installed when the package manager has a launch intent for its package.
     * The image goes out through the FileProvider authority "<package>.provider" with a temporary
     * read grant, together with the share text and the store link. Any failure while sharing is
     * rethrown and crashes the app.
     */
    public void shareInstagram(String imagePath) {
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm.getLaunchIntentForPackage("com.instagram.android") != null) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));

            } catch (Exception e) {

                throw new RuntimeException(e);

            }
        } else {
            Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as shareInstagram, aimed at a different package; when that package has no launch
     * intent, a toast appears and nothing is sent.
     */
    public void shareFacebook(String imageAppPath) {
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm.getLaunchIntentForPackage("com.facebook.katana") != null) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageAppPath));
                share.setPackage("com.facebook.katana");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));

            } catch (Exception e) {

                throw new RuntimeException(e);

            }
        } else {
            Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other targeted shares, this builds the intent with ShareCompat as image/jpeg,
     * sends no text, starts it for a result with requestCode 0 rather than through a chooser, and
     * only logs a failure instead of rethrowing it.
     */
    public void shareGooglePlus(String imagePath) {
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm.getLaunchIntentForPackage("com.google.android.apps.plus") != null) {
            try {
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("image/jpeg")
                        .setStream(FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)))
                        .getIntent()
                        .setPackage("com.google.android.apps.plus");
                startActivityForResult(shareIntent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "Google Plus not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same stream and text as the other targeted shares. Failures inside the inner try
     * are rethrown, and the outer catch turns an ActivityNotFoundException that escapes them into
     * a toast.
     */
    private void shareTwitter(String imgpath) {
        PackageManager pm = getApplicationContext().getPackageManager();

        try {

            if (pm.getLaunchIntentForPackage("com.twitter.android") != null) {
                try {
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imgpath));

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                    shareIntent.setType("*/*");

                    shareIntent.setPackage("com.twitter.android");

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps" +
                                    "/details?id=" + getPackageName());

                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                Toast.makeText(this, "Twitter not installed", Toast.LENGTH_SHORT).show();
            }

        } catch (android.content.ActivityNotFoundException anfe) {

            Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as shareInstagram for another package; a missing launch intent shows a toast
     * instead.
     */
    public void shareHike(String imgpath) {
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm.getLaunchIntentForPackage("com.bsb.hike") != null) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imgpath));
                share.setPackage("com.bsb.hike");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));

            } catch (Exception e) {

                throw new RuntimeException(e);

            }
        } else {
            Toast.makeText(this, "Hike not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the target app is present, this only asks the media scanner to index the file.
     * MessengerScanListener, built with this activity, receives the scan callback, so any sharing
     * happens there once scanning finishes.
     */
    public void shareMessenger(String imgpath) {
        PackageManager pm = getPackageManager();
        if (pm.getLaunchIntentForPackage("com.facebook.orca") != null) {

            try {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imgpath}, null, new MessengerScanListener(this));

            } catch (android.content.ActivityNotFoundException anfe) {

                Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT)
                        .show();
            }

        } else {
            Toast.makeText(this, "Facebook Messanger not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same FileProvider stream, read grant, share text and chooser as the other targeted shares,
     * limited to a single package by setPackage.
     */
    public void shareWhatsapp(String imagePath) {
        PackageManager pm = getApplicationContext().getPackageManager();

        if (pm.getLaunchIntentForPackage("com.whatsapp") != null) {


            try {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                shareIntent.setType("*/*");

                shareIntent.setPackage("com.whatsapp");

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps" +
                                "/details?id=" + getPackageName());

                startActivity(Intent.createChooser(shareIntent, "Share via"));

            } catch (Exception e) {

                throw new RuntimeException(e);

            }
        } else {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareGeneric() {
        try {

            Uri uri = Uri.parse(getCacheDir() + "/share_icon.png");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id="
                            + getPackageName());
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Like shareGeneric, but it sends the saved image.
     */
    public void shareMore(String imagePath) {
        try {

            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id="
                            + getPackageName());
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {

            throw new RuntimeException(e);
        }
    }


    /**
     * nextInt(45) returns 0 to 44 and adding MIN (0) keeps that range, so for example a draw of 17
     * becomes the string "17", which is passed to the preview as its "effect".
     */
    public String getRandomEffect() {
        int MIN = 0;
        int MAX = 45;

        return String.valueOf(new Random().nextInt(MAX) + MIN);
    }

    @Override
    public void onBackPressed() {
        // Hands back handling to the OnBackPressedDispatcher, so registered callbacks run first
        // and the activity otherwise finishes as usual.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UCrop result moves on to the preview; RESULT_ERROR is handled below
        // whatever the request code.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            // Non-premium users may see an interstitial first; premium users always go straight to
            // the preview.
            if (!isPremium) {

                long currentTimeMillis = System.currentTimeMillis();

                getApplicationContext();
                // Show an interstitial first once enough time has passed since the last one
                if (currentTimeMillis - PreferenceStore.getTimestamp() > AdHelper.reloadIntervalMillis) {

                    AdHelper.getInstance().show(new SaveToPreviewCallback(this, data));

                } else {

                    Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

                    // The preview receives the cropped image path, the song from
                    // Invitation_MainActivity.mp3File, a random effect, "None" for frame and
                    // sticker, the Overlay.png path under the ".Temp" directory, and the launch
                    // watermark path.
                    Intent in = new Intent(Zalmenia_SaveActivity.this, Invitation_PreviewActivity.class);
                    in.putExtra("image", resultUri.getPath());
                    in.putExtra("song", Invitation_MainActivity.mp3File);
                    in.putExtra("effect", getRandomEffect());
                    in.putExtra("frame", "None");
                    in.putExtra("sticker", "None");
                    in.putExtra("overlay", new Invitation_Methods(activity).getDirectory(".Temp", activity) + "Overlay" + ".png");
                    in.putExtra("watermarkPath", Invitation_LaunchActivity.watermarkPath);
                    startActivity(in);
                }

            } else {

                Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

                // Same extras as the non-premium path that skips the ad.
                Intent in = new Intent(Zalmenia_SaveActivity.this, Invitation_PreviewActivity.class);
                in.putExtra("image", resultUri.getPath());
                in.putExtra("song", Invitation_MainActivity.mp3File);
                in.putExtra("effect", getRandomEffect());
                in.putExtra("frame", "None");
                in.putExtra("sticker", "None");
                in.putExtra("overlay", new Invitation_Methods(activity).getDirectory(".Temp", activity) + "Overlay" + ".png");
                in.putExtra("watermarkPath", Invitation_LaunchActivity.watermarkPath);
                startActivity(in);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {

            // UCrop stores the failure as a serializable Throwable in EXTRA_ERROR, and its message
            // is shown to the user.
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The rating sound and the billing connection are released here because this screen
        // created them.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (billingManager != null) {
            billingManager.destroy();
        }
        // super.onDestroy is called after the local resources are released.
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The isRunning checks keep stop and start from being called twice when the activity
        // pauses and resumes repeatedly.
        if (backgroundAnimation != null && backgroundAnimation.isRunning())
            backgroundAnimation.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (backgroundAnimation != null && !backgroundAnimation.isRunning())
            backgroundAnimation.start();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // The premium state comes only from this purchase list; the banner loads only for
        // non-premium users, so premium users never request one here.
        isPremium = PurchaseUtils.isPremium(purchases);

        if (!isPremium) {
            AdUtils.loadAd(adView);
        }
    }

    /**
     * No action is taken when setup finishes; premium state waits for onPurchasesUpdated.
     */
    @Override
    public void onBillingClientSetupFinished() {

    }

    /**
     * A verified purchase does nothing here either; isPremium changes only through
     * onPurchasesUpdated.
     */
    @Override
    public void onPurchaseVerified() {

    }

    @Override
    public void onPositiveButtonClicked(int rating, String feedback) {

        // Only 4 or 5 stars open the store page, tried first with the market scheme and, when no
        // app handles it, with the web store address.
        if (rating > 3) {
            try {

                String myApppackageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + myApppackageName)));

            } catch (ActivityNotFoundException e) {

                String myApppackageName = getApplicationContext().getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + myApppackageName)));


            }

            prefs.putInt(ActivityHelper.RATING_KEY, 1);


        }
        // Any positive click, whatever the rating, stores 1, so onCreate stops showing the dialog
        // on later visits.
        prefs.putInt(ActivityHelper.RATING_KEY, 1);
    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

}
