package app.invitation.maker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's constants and small helpers: the web API and file servers (each "saved"/"default"
 * value is the backup the error listeners switch back to, here the same server), the preference
 * keys, and saving bitmaps to the app's files.
 */
public class ActivityHelper {

    // Web API: POST endpoints such as "key", "category", "template", "sticker", "backgroundlatest"
    public static final String BASE_URL = "http://api.example/poster/";
    /**
     * The server requests go to; savedBaseUrl holds the one to switch back to.
     */
    public static String baseUrl = BASE_URL;
    public static String savedBaseUrl = BASE_URL;

    // File server: thumbnails, template images, stickers and backgrounds by their relative path
    public static String baseDir = "http://api.example/poster";
    public static String imageDir = baseDir;
    public static String activeFile = baseDir;
    public static String savedFile = baseDir;
    public static String activeLayer = baseDir;
    public static String savedLayer = baseDir;

    // The category request: server, endpoint and device flag, with their defaults
    public static String defaultData = BASE_URL;
    public static String selectedData = defaultData;
    public static String defaultList = "category";
    public static String selectedList = defaultList;
    public static String defaultFlag = "1";
    public static String selectedFlag = defaultFlag;
    public static String lastR = "";
    public static String lastV = "";
    public static String lastI = "";
    public static String lastG = "";

    public static String cacheKey = "";
    public static String cacheValue = "";
    public static String cacheId = "";
    public static String cacheGroup = "";

    // The editor's built-in backgrounds
    public static String[] bgUrls = {
            baseDir + "/bg/floral/1.png", baseDir + "/bg/floral/2.png",
            baseDir + "/bg/plain/3.png", baseDir + "/bg/plain/4.png"};

    // Preference keys. The last-ad time is one key under both names; the sticker folder is
    // stored under STICKER_PATH_KEY and read back under the other three.
    public static final String KEY_LAST_AD_TIME = "last_ad_time";
    public static final String TIMESTAMP_KEY = KEY_LAST_AD_TIME;
    public static final String STICKER_PATH_KEY = "sticker_path";
    public static final String KEY_CACHE_DIR = STICKER_PATH_KEY;
    public static final String KEY_IMAGE_PATH = STICKER_PATH_KEY;
    public static final String dirKey = STICKER_PATH_KEY;
    public static final String PERMISSION_KEY = "permission_granted";
    public static final String RATING_KEY = "rated";

    /**
     * Glide signature for remote thumbnails: it changes once a day, so thumbnails are fetched
     * again daily.
     */
    public static int getCacheKey() {
        // Whole days since the epoch in UTC: 86,400,000 ms gives 1, so the value changes at UTC
        // midnight.
        return (int) (System.currentTimeMillis() / (24L * 60 * 60 * 1000));
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Saves a design's background as PNG under the app's files; returns its path, or null when
     * it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // Uses the application context, so no activity is needed; the folder is created if it is
        // missing.
        return writePng(new File(Invitation_AppController.context.getFilesDir(), "backgrounds"), "bg_", bitmap);
    }

    /**
     * Saves a design's thumbnail as PNG under the app's files; returns its path, or null when it
     * cannot be written.
     */
    public static String saveThumbnail(Context context, Bitmap bitmap) {
        return writePng(new File(context.getFilesDir(), "thumbnails"), "thumb_", bitmap);
    }

    static String writePng(File dir, String prefix, Bitmap bitmap) {
        // mkdirs returns false for an existing folder; a folder that cannot be made shows up as
        // the IOException below.
        dir.mkdirs();
        // Files are named prefix plus the current millis, e.g. bg_<millis>.png; two saves in the
        // same millisecond share one name and the later overwrites.
        File file = new File(dir, prefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. Try-with-resources
            // closes the stream on both paths.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The editor's posted tasks

    public static void broadcast(String action, Activity activity) {
        // setPackage keeps the broadcast within this app's own package.
        activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
    }

    public static void load(View panel, Activity activity) {
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * invalidate redraws the layout; requestLayout measures it again after a size change.
     */
    public static void refresh(View layout, Activity activity) {
        layout.invalidate();
        layout.requestLayout();
    }
}
