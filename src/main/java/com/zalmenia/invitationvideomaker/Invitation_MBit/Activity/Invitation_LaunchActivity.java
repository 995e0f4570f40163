/*
 * Splash screen: it animates the logo and tagline, plays an intro sound once, and asks for both
 * storage permissions, passing the result to a LaunchTask built with this activity. The static
 * lists and watermarkPath are shared across the process with other screens.
 * Invitation_MainActivity reads watermarkPath when it builds the preview intent. That field is
 * only assigned in writeWatermark, so it stays null until that method has run.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nabinbhandari.android.permissions.Permissions;
import com.zalmenia.invitationvideomaker.R;

import app.ui.listeners.FrameSaveTask;
import app.ui.listeners.LaunchTask;
import app.ui.listeners.OverlaySaveTask;
import app.ui.listeners.StickerSaveTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Invitation_LaunchActivity extends Activity {

    /**
     * Static, so the selection outlives any single activity instance for the whole process;
     * clearAllSelection empties it.
     */
    public static ArrayList<String> listSelectedImage = new ArrayList<>();
    public static ArrayList<String> listThumbs = new ArrayList<>();
    public static ArrayList<String> listLyrics = new ArrayList<>();
    public Activity activity;
    public ImageView ivAppLogo;
    public MediaPlayer mediaPlayer;
    public TextView tvTagline;
    /**
     * Absolute path of the watermark copy in the app's internal files directory; null until
     * writeWatermark runs.
     */
    public static String watermarkPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity_splash);
        activity = this;

        ivAppLogo = findViewById(R.id.ivAppLogo);
        ivAppLogo.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.invitation_anim_bubble));

        tvTagline = findViewById(R.id.tvTagline);
        // Loaded from assets on every onCreate; createFromAsset throws if the font file is
        // missing, which would stop the activity.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/cabin.ttf");
        tvTagline.setTypeface(font);
        tvTagline.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zalmenia_anim_slide_up));

        // MediaPlayer.create returns null when the resource cannot be prepared, so the calls below
        // would throw; the catch keeps a failed intro from stopping the splash.
        try {
            mediaPlayer = MediaPlayer.create(Invitation_LaunchActivity.this, R.raw.zalmenia_intro);
            // The player releases itself when the intro ends, after which mediaPlayer still points
            // at the released instance.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Permissions.Options options = new Permissions.Options();
        options.setSettingsDialogTitle("Warning!");
        options.setRationaleDialogTitle("Info");
        // Both storage permissions are requested in one call; the rationale and settings dialogs
        // use the titles set above, and the LaunchTask handler receives the outcome.
        Permissions.check(activity,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                "storage permissions are required because...",
                options,
                new LaunchTask(this));

    }

    /**
     * Only listSelectedImage is emptied; listThumbs and listLyrics keep their entries. System.gc
     * is only a hint to the runtime.
     */
    public static void clearAllSelection() {
        listSelectedImage.clear();
        System.gc();
    }

    /**
     * Starts three independent asynchronous Glide loads of bundled drawables as bitmaps, each
     * delivered to its own target; they can complete in any order.
     */
    public void addTempData() {
        RequestBuilder<Bitmap> frameRequest = Glide.with(activity).asBitmap();
        frameRequest.load(Integer.valueOf(R.drawable.invitation_frame_1_png));
        frameRequest.into(new FrameSaveTask(this));

        RequestBuilder<Bitmap> stickerRequest = Glide.with(activity).asBitmap();
        stickerRequest.load(Integer.valueOf(R.drawable.invitation_sticker_1));
        stickerRequest.into(new StickerSaveTask(this));

        RequestBuilder<Bitmap> overlayRequest = Glide.with(activity).asBitmap();
        overlayRequest.load(Integer.valueOf(R.drawable.invitation_overlay_img_1));
        overlayRequest.into(new OverlaySaveTask(this));
    }

    /**
     * Formats in a fixed GMT-4 offset instead of the device zone, so an instant between midnight
     * and 04:00 UTC prints as the previous day.
     */
    private String getDateFromTimeStamp(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    public void writeWatermark() {
        // The path is set before the existence check, so it is valid even when the copy is
        // skipped.
        watermarkPath = getApplicationContext().getFilesDir().getAbsolutePath() + "/watermark.png";
        AssetManager mgr = getApplicationContext().getAssets();
        File imgFile = new File(watermarkPath);
        // Copies at most once per install: an existing file is kept as it is.
        if (imgFile.exists())
            return;
        try {
            try (
                    InputStream in = mgr.open("watermark.png");
                    FileOutputStream out = new FileOutputStream(watermarkPath)) {
                // Writes only the len bytes each read returned, so a short final read adds nothing
                // extra to the file.
                byte[] buffer = new byte[in.available()];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
