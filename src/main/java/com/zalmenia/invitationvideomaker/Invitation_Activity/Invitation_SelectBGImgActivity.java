/*
 * Shows a screen for choosing a poster background: a POST request fetches background categories,
 * and the response listener hands them to initAdapter, which fills a vertical RecyclerView with
 * one SnapAdapter row per category. The user can also tap the gallery or camera button; once
 * Dexter grants permissions, the chosen image goes through uCrop, and a successful crop opens
 * Zalmenia_MakerActivity with the cropped URI and a ratio string. The helper listener classes
 * cannot see this activity's internals directly, so they read and change its state through the
 * static accessors. tempFile is kept across recreation so a camera image can still be found after
 * the screen is rebuilt. Other helpers show a category fragment, download an image into a cache
 * folder and create sticker folders.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import b.y.Q;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGMainImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_DataProvider;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.R;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import d.i.ads.store.PreferenceStore;
import app.invitation.maker.listener.EndlessScrollListener;
import app.zalmenia.core.poster.CategoryFragment;
import app.zalmenia.listeners.BgImageErrorListener;
import app.zalmenia.listeners.BgImageRequest;
import app.zalmenia.listeners.BgRefreshCallback;
import app.zalmenia.listeners.BgThumbResponseListener;
import app.zalmenia.listeners.BgPermissionErrorListener2;
import app.zalmenia.listeners.CameraPermissionListener;
import app.zalmenia.listeners.DialogCancelListener;
import app.zalmenia.listeners.DelayedCacheRunnable;
import app.zalmenia.listeners.DismissProgressCallback;
import app.zalmenia.listeners.SaveBitmapCallback;
import app.zalmenia.listeners.BgPermissionErrorListener;
import app.zalmenia.core.listeners.GalleryPermissionListener;
import app.zalmenia.listeners.PermissionCropListener;
import app.zalmenia.listeners.PermissionErrorListener2;
import app.zalmenia.listeners.PickImageCancelListener;
import app.zalmenia.listeners.RemoveLoadingItemRunnable;
import app.invitation.ui.SnapAdapter;
import app.invitation.maker.util.ActivityHelper;
import app.zalmenia.core.helpers.StoragePermissionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Invitation_SelectBGImgActivity extends AppCompatActivity implements View.OnClickListener, StoragePermissionCallback {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout backButton;
    public TextView titleText;
    /**
     * Raw categories from the server, filled before initAdapter turns each entry into a row.
     */
    public ArrayList<ZalmeNia_BGMainImage> bgImages = new ArrayList<>();
    public ZalmeNia_DataProvider dataProvider;
    public SnapAdapter adapter;
    public EndlessScrollListener scrollListener;

    /**
     * Weak references let this list track added fragments without keeping them alive after the
     * fragment manager drops them.
     */
    public List<WeakReference<Fragment>> mFragments = new ArrayList<>();
    public PreferenceStore storageHelper;
    /**
     * Set only after a successful crop, in the form reducedWidth:reducedHeight:width:height, and
     * passed to the maker as the "ratio" extra.
     */
    public String ratio;
    /**
     * Cropped image URI from uCrop; openMaker reads it and shows a toast instead of starting the
     * maker while it is null.
     */
    public Uri outputUri;
    public int imageWidth, imageHeight;
    public ProgressDialog progressDialog;
    public File tempFile;

    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Row models for SnapAdapter, one Invitation_SnapInfo per background category.
     */
    public ArrayList<Object> snapItems = new ArrayList<Object>();
    public ImageView galleryPickerButton, takePictureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before setContentView so the first layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zalmenia_activity_bg_images);

            Q.putIntPreference("flow", 1, this);
            backButton = (RelativeLayout) findViewById(R.id.btn_back);
            titleText = (TextView) findViewById(R.id.txtTitle);
            galleryPickerButton = (ImageView) findViewById(R.id.btnGalleryPicker);
            takePictureButton = (ImageView) findViewById(R.id.btnTakePicture);

            titleText.setText("Background");
            backButton.setOnClickListener(this);
            galleryPickerButton.setOnClickListener(this);
            takePictureButton.setOnClickListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.background_recyclerview);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            // Must exist before loadBackgrounds, because response listeners can reach it through
            // getStorageHelper as soon as the request completes.
            storageHelper = new PreferenceStore(this);
            loadBackgrounds();
            // The camera may have written tempFile while this screen was recreated.
            if (savedInstanceState != null) {
                // Read back under the same "tempFile" key that onSaveInstanceState writes; without
                // this, the 9062 crop branch would have no file to open after a rotation or
                // process restart.
                tempFile = (File) savedInstanceState.getSerializable("tempFile");
            }


    }

    /**
     * Sends a POST to BASE_URL + "backgroundlatest" through the shared request queue under the tag
     * "BackgrounImageActivity". BgThumbResponseListener receives the success response and
     * BgImageErrorListener the failure, both holding this activity.
     */
    public final void loadBackgrounds() {
        String bgimageURL = ActivityHelper.BASE_URL + "backgroundlatest";
        BgImageRequest stringRequest = new BgImageRequest(this,
                Request.Method.POST, bgimageURL,
                new BgThumbResponseListener(this),
                new BgImageErrorListener(this));
        Invitation_AppController.getInstance().addToRequestQueue(stringRequest, "BackgrounImageActivity");
    }



    /**
     * Turns each bgImages entry into an Invitation_SnapInfo of type 1 carrying its category name
     * and list, then appends it to snapItems. It does not clear snapItems first, so each call adds
     * rows after the earlier ones. The adapter, and an EndlessScrollListener whose load-more hook
     * is BgRefreshCallback, are attached to the RecyclerView.
     */
    public static void initAdapter(Invitation_SelectBGImgActivity activity) {
        for (int i = 0; i < activity.bgImages.size(); i++) {
            activity.snapItems.add(new Invitation_SnapInfo(1, activity.bgImages.get(i).getCategoryName(), activity.bgImages.get(i).getCategoryList()));
        }
        activity.dataProvider = new ZalmeNia_DataProvider();
        activity.dataProvider.setItems(activity.snapItems);

        if (activity.snapItems != null) {
            activity.adapter = new SnapAdapter(activity, activity.dataProvider.getItems(), activity.recyclerView, 1);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.scrollListener = new EndlessScrollListener(activity.layoutManager);
            activity.scrollListener.loadMoreListener = new BgRefreshCallback(activity);
            activity.recyclerView.addOnScrollListener(activity.scrollListener);
        }
    }

    /**
     * Adds a loading row at once, then posts RemoveLoadingItemRunnable to run 3000 ms later. The
     * Handler binds to the calling thread's looper, so this must be called on a thread that has
     * one, such as the main thread.
     */
    public static void refreshAdapter(Invitation_SelectBGImgActivity activity) {
        activity.adapter.showLoadingItem();
        new Handler().postDelayed(new RemoveLoadingItemRunnable(activity), 3000);
    }

    // Accessors used by the listener classes
    public static File setTempFile(Invitation_SelectBGImgActivity activity, File tempFile) {
        activity.tempFile = tempFile;
        return tempFile;
    }

    public static void reloadBackgrounds(Invitation_SelectBGImgActivity activity) {
        activity.loadBackgrounds();
    }

    public static SnapAdapter getAdapter(Invitation_SelectBGImgActivity activity) {
        return activity.adapter;
    }

    public static EndlessScrollListener getScrollListener(Invitation_SelectBGImgActivity activity) {
        return activity.scrollListener;
    }

    public static void openPermissionDialog(Invitation_SelectBGImgActivity activity) {
        activity.showPermissionDialog();
    }

    public static File getTempFile(Invitation_SelectBGImgActivity activity) {
        return activity.tempFile;
    }

    public static void openAppSettings(Invitation_SelectBGImgActivity activity) {
        activity.launchAppSettings();
    }

    public static PreferenceStore getStorageHelper(Invitation_SelectBGImgActivity activity) {
        return activity.storageHelper;
    }

    public static ProgressDialog getProgressDialog(Invitation_SelectBGImgActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // tempFile goes into the bundle under "tempFile"; onCreate reads the same key, so the two
        // keys must stay equal.
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both picker buttons ask for the same three permissions and differ only in their listener
        // and error-listener pair. onSameThread makes Dexter deliver the callbacks on the calling
        // thread.
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();

        } else if (id == R.id.btnGalleryPicker) {
            Dexter.withActivity(this)
                    .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)

                    .withListener(new GalleryPermissionListener(this))
                    .withErrorListener(new BgPermissionErrorListener(this))
                    .onSameThread()
                    .check();
        } else if (id == R.id.btnTakePicture) {
            Dexter.withActivity(this)
                    .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)

                    .withListener(new CameraPermissionListener(this))
                    .withErrorListener(new BgPermissionErrorListener2(this))
                    .onSameThread()
                    .check();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 9072, the source is the URI returned in data. The crop output goes to a
        // cache-dir PNG named with the current millisecond time, so each crop gets its own file.
        // Index 1 preselects the "3:2" option among the eight ratios.
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                long time = System.currentTimeMillis();
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + time + ".png"));
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                options.setAspectRatioOptions(1,
                        new AspectRatio("1:1", 1.0F, 1.0F), new AspectRatio("3:2", 3.0F, 2.0F), new AspectRatio("2:3", 2.0F, 3.0F),
                        new AspectRatio("4:3", 4.0F, 3.0F), new AspectRatio("3:4", 3.0F, 4.0F), new AspectRatio("16:9", 16.0F, 9.0F),
                        new AspectRatio("5:4", 5.0F, 4.0F), new AspectRatio("4:5", 4.0F, 5.0F));
                // If data or its URI is missing, the exception is caught and printed, and no crop
                // starts.
                UCrop.of(data.getData(), destinationUri).withOptions(options).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For request 9062, the image is read from tempFile, not from data, and is exposed through
        // the app's ".provider" FileProvider authority so uCrop receives a content URI.
        if (resultCode == RESULT_OK && requestCode == 9062) {
            try {
                long time = System.currentTimeMillis();
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + time + ".png"));
                Log.e("downaload", "====" + destinationUri.getPath());
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                options.setAspectRatioOptions(1,
                        new AspectRatio("1:1", 1.0F, 1.0F), new AspectRatio("3:2", 3.0F, 2.0F), new AspectRatio("2:3", 2.0F, 3.0F),
                        new AspectRatio("4:3", 4.0F, 3.0F), new AspectRatio("3:4", 3.0F, 4.0F), new AspectRatio("16:9", 16.0F, 9.0F),
                        new AspectRatio("5:4", 5.0F, 4.0F), new AspectRatio("4:5", 4.0F, 5.0F));
                // If tempFile is null here, getUriForFile throws and the catch below swallows the
                // error, so no crop screen opens.
                UCrop.of(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempFile), destinationUri)
                        .withOptions(options)
                        .start(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The crop result continues to the maker only when uCrop reports an output URI; a crop
        // error is shown as a toast.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            outputUri = UCrop.getOutput(data);
            if (outputUri != null) {
                // When uCrop omits either size extra, the -1 default is used.
                imageWidth = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1);
                imageHeight = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1);
                // Example: a 1080x1920 crop gives gcd(1080,1920)=120, so ratio becomes
                // "9:16:1080:1920".
                int d = gcd(imageWidth, imageHeight);
                ratio = "" + (imageWidth / d) + ":" + (imageHeight / d) + ":" + imageWidth + ":" + imageHeight;
                Log.e("Ratio", "===" + ratio);
                try {
                    openMaker();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch checks only the result code, so it reacts to a uCrop error result
            // whatever the request code.
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If an interstitial is loaded, only the ad is shown and no maker screen starts from this
     * call. Otherwise the maker receives the ratio, a true "loadUserFrame" flag, the cropped URI
     * as "profile" and an empty "hex".
     */
    public void openMaker() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (outputUri != null) {
                Intent intent = new Intent(this, Zalmenia_MakerActivity.class);
                intent.putExtra("ratio", ratio);
                intent.putExtra("loadUserFrame", true);
                intent.putExtra("profile", outputUri.toString());
                intent.putExtra("hex", "");
                startActivity(intent);
            } else {
                Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Recursive Euclid's algorithm: gcd(1920,1080) → gcd(1080,840) → gcd(840,240) → gcd(240,120) →
     * gcd(120,0) = 120. When y is 0 it returns x unchanged.
     */
    public final int gcd(int x, int y) {
        return y != 0 ? gcd(y, x % y) : x;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the activity is already destroyed when the cache work
        // starts.
        clearMemory();
    }

    /**
     * DelayedCacheRunnable runs on a new background thread while Glide's memory cache is cleared
     * on the calling thread. OutOfMemoryError is caught separately because it is an Error, not an
     * Exception. The finalization and gc requests run even when the try block fails.
     */
    public void clearMemory() {
        try {
            Thread thread = new Thread(new DelayedCacheRunnable(this));
            thread.start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    //Start CategoryFragment

    public void showCategoryFragment(ArrayList<Invitation_BGImage> data, String title) {
        // Any fragment already tagged "back_category_frgm" is removed in the same transaction that
        // adds the new one, so at most one fragment with this tag stays in
        // frameContainerBackground. The transaction is also put on the back stack, so Back undoes
        // it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        CategoryFragment fragment = (CategoryFragment) fm.findFragmentByTag("back_category_frgm");
        if (fragment != null) {
            ft.remove(fragment);
        }

        fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        fragment.setArguments(args);
        // The weak reference is recorded before commit, so the list gains an entry even if commit
        // then fails.
        mFragments.add(new WeakReference<>((Fragment) fragment));
        ft.add(R.id.frameContainerBackground, fragment, "back_category_frgm");
        ft.addToBackStack("back_category_frgm");
        try {
            // commit throws IllegalStateException once the activity has saved its state; that is
            // caught and printed, and the fragment is not shown.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//Perimission Class staret

    @Override
    public void checkStoragePermission(int value, int band, String key, String key1) {
        // Asks only for the two storage permissions. PermissionCropListener receives value, key
        // and band in that order, not in this method's parameter order.
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionCropListener(this, value, key, band))
                .withErrorListener(new PermissionErrorListener2(this))
                .onSameThread()
                .check();
    }

    /**
     * Called through openPermissionDialog when a permission listener needs to send the user to the
     * settings screen.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // The positive "GOTO SETTINGS" button uses PickImageCancelListener, and Cancel uses
        // DialogCancelListener.
        builder.setPositiveButton("GOTO SETTINGS", new PickImageCancelListener(this));
        builder.setNegativeButton("Cancel", new DialogCancelListener(this));
        builder.show();
    }

    public final void launchAppSettings() {
        // Opens this app's details page in system settings with request code 101, identifying the
        // app by a "package:" URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Prefers "cachefolder" on external storage when it is mounted, creating the folder if needed.
     * If the folder is still not a directory afterwards, or storage is not mounted, it falls back
     * to the app's internal cache dir, so the result is never null.
     */
    public File getCacheFolder(Context context) {
        File cacheDir = null;
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "cachefolder");
        if (cacheDir != null && !cacheDir.isDirectory())
            cacheDir.mkdirs();
        if (cacheDir == null || !cacheDir.isDirectory())
            cacheDir = context.getCacheDir();
        return cacheDir;
    }

    public void downloadImage(String url) {
        // The dialog cannot be cancelled, so it stays up until a callback dismisses it;
        // getProgressDialog exposes it to those callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        File cacheFile = getCacheFolder(this);
        // Zero max width and height make Volley decode the bitmap at full size. SaveBitmapCallback
        // gets the cache folder for the result, and DismissProgressCallback handles failure.
        Invitation_AppController.getInstance().addToRequestQueue(new ImageRequest(url, new SaveBitmapCallback(this, cacheFile), 0, 0, null, new DismissProgressCallback(this)));
    }

    //Stickers

    public void createStickerFolders() {
        // Replaces storageHelper with a new PreferenceStore before the path is saved below.
        storageHelper = new PreferenceStore(this);

        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // Creates DCIM/.Poster Design Stickers/sticker. mkdirs also creates the missing parents,
        // and the folder's path is what gets stored at the end.
        File folder = new File(path + "/.Poster Design Stickers/sticker");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String path1 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File folder1 = new File(path1 + "/.Poster Design Stickers/sticker/bg");
        if (!folder1.exists()) {
            folder1.mkdirs();
        }

        String path2 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File folder2 = new File(path2 + "/.Poster Design Stickers/sticker/font");
        if (!folder2.exists()) {
            folder2.mkdirs();
        }

        // Creates subfolders cat0 through cat28 (29 folders) under the sticker folder.
        for (int i = 0; i < 29; i++) {
            String path3 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            File folder3 = new File(path3 + "/.Poster Design Stickers/sticker/cat" + i);
            if (!folder3.exists()) {
                folder3.mkdirs();
            }
        }

        // Creates subfolders art0 through art10 (11 folders) under the sticker folder.
        for (int j = 0; j < 11; j++) {
            String path4 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            File folder4 = new File(path4 + "/.Poster Design Stickers/sticker/art" + j);
            if (!folder4.exists()) {
                folder4.mkdirs();
            }

        }
        // Saves the sticker folder path under STICKER_PATH_KEY, even when a mkdirs call above
        // failed.
        storageHelper.putString(ActivityHelper.STICKER_PATH_KEY, folder.getPath());
        Log.e("BackgrounImageActivity", "onCreate: " + ActivityHelper.STICKER_PATH_KEY);
    }
}
