package b.y;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import d.i.ads.store.PreferenceStore;

/**
 * The app's merged helpers that have no readable name elsewhere.
 */
public class Q {

    /**
     * Download-progress listeners of remote images, by URL; the image's listeners take theirs out
     * once it has loaded or failed.
     */
    public static final Map<String, Object> progressListeners = new HashMap<>();

    /**
     * A second listener for the same URL replaces the first; the map keeps one per URL.
     */
    public static void addProgressListener(String url, Object listener) {
        progressListeners.put(url, listener);
    }

    /**
     * Stores an int preference.
     */
    public static void putIntPreference(String key, int value, Context context) {
        new PreferenceStore(context).putInt(key, value);
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio makes both sides fit: 400x200 into 100x100 gives scale 0.25.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // That example gives 100x50. max(1, ...) keeps a very thin side from rounding to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes a drawable resource subsampled to about reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledResource(Context context, int resId, int reqWidth, int reqHeight) {
        Resources res = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // Doubles while half the current size still covers both requested sides. Example:
        // 2000x1000 asked for 500x200 stops at 4 and decodes 500x250.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Must be cleared, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The sticker root folder (DCIM/.Poster Design Stickers/sticker), which holds bg/, font/ and
     * the category folders.
     */
    public static File getStickerRootDir(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Design Stickers/sticker");
    }

    /**
     * The purchase signature check: SHA1withRSA over the purchase JSON, against the X.509 public
     * key given in base64. An empty key, JSON or signature never verifies.
     */
    public static boolean a(String base64PublicKey, String signedData, String signature) throws java.io.IOException {
        if (android.text.TextUtils.isEmpty(base64PublicKey) || android.text.TextUtils.isEmpty(signedData)
                || android.text.TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(android.util.Base64.decode(base64PublicKey, android.util.Base64.DEFAULT)));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the UTF-8 bytes of the JSON exactly as given.
            verifier.update(signedData.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(android.util.Base64.decode(signature, android.util.Base64.DEFAULT));
        } catch (java.security.spec.InvalidKeySpecException e) {
            // A malformed key fails loudly as IOException; a signature that does not match only
            // returns false.
            throw new java.io.IOException("Invalid key specification: " + e);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
