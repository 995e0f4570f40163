/*
 * Robolectric tests for the save screen that shows a finished poster file. Each test writes a
 * solid-colour PNG under DCIM/Poster Design, sets the editor's static finalBitmap, starts the
 * screen with the file path and a way extra, and waits for its progress dialog to close. With way
 * Poster the screen writes finalBitmap over the file unless it is null; with way Gallery it leaves
 * the file alone and hides the watermark. The share, print and make-video buttons are also
 * exercised, and a shadow records the print job name.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Zalmenia_SaveActivityTest.PrintRecorder.class)
public class Zalmenia_SaveActivityTest {

    /** Records the print job the screen hands to the system. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            return null;
        }
    }

    /**
     * A 40 by 40 bitmap is large enough for the pixel read at (5, 5).
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File poster(int color) throws Exception {
        // DCIM inside the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // roots of an earlier test
        // The folder and the file name Photo_ plus the colour value both show up in the content
        // Uri that the share test expects.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        dir.mkdirs();
        File file = new File(dir, "Photo_" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the screen and waits until the background save has dismissed its dialog. */
    private static Zalmenia_SaveActivity start(File file, String way) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zalmenia_SaveActivity.class)
                .putExtra("uri", file.getAbsolutePath()).putExtra("way", way);
        Zalmenia_SaveActivity activity = Robolectric.buildActivity(Zalmenia_SaveActivity.class, intent).setup().get();
        // Polls up to 300 times while any shown ProgressDialog is still showing, sleeping 10 ms
        // and advancing the looper 20 ms each pass. It returns the activity either way once the
        // loop ends.
        for (int i = 0; i < 300 && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /**
     * Reads one pixel from the file on disk, which tells which bitmap was last written to it.
     */
    private static int pixel(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath()).getPixel(5, 5);
    }

    @Test
    public void savedPosterIsShownSharedPrintedAndMadeIntoAVideo() throws Exception {
        File file = poster(Color.GREEN);
        // The file on disk is green but finalBitmap is red, so a red pixel afterwards proves the
        // Poster way overwrote the file with the editor's bitmap.
        Zalmenia_MakerActivity.finalBitmap = solid(Color.RED);
        Zalmenia_SaveActivity activity = start(file, "Poster");
        assertEquals(Color.RED, pixel(file));
        assertTrue(activity.previewImage.getDrawable() != null);

        activity.findViewById(R.id.btnShareFacebook).performClick();
        // The first share target has no installed app, so clicking its button only shows a toast.
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());
        // Registering a launcher activity for the second target's package lets the screen find it
        // as installed.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsapp);
        activity.findViewById(R.id.btnShareWhatsapp).performClick();
        // The started intent wraps the actual share intent in EXTRA_INTENT, the way a chooser
        // intent does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // the image goes through the app's FileProvider, readable by the target app
        assertEquals(Uri.parse("content://com.zalmenia.invitationvideomaker.provider/dcim/Poster%20Design/" + file.getName()),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        activity.findViewById(R.id.iVPrint).performClick();
        // The job name comes from PrintRecorder, since no real printing happens.
        assertEquals("Print Document", PrintRecorder.job);

        // The track set in this static field is expected to reach the preview as its song extra.
        Invitation_MainActivity.mp3File = "track.mp3";
        activity.findViewById(R.id.bg_video).performClick();
        // Making a video first starts UCrop. The test answers with a result whose output Uri
        // points to SampleCropImage in the cache directory.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        File cropped = new File(activity.getCacheDir(), "SampleCropImage");
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Invitation_PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the cropped file's path and the track from mp3File.
        assertEquals(cropped.getPath(), preview.getStringExtra("image"));
        assertEquals("track.mp3", preview.getStringExtra("song"));
    }

    @Test
    public void posterOpenedFromMyPostersIsShownAsItIs() throws Exception {
        File file = poster(Color.BLUE);
        // The bytes are read before the screen starts, so the file can be checked for changes
        // afterwards.
        byte[] before = Files.readAllBytes(file.toPath());
        Zalmenia_MakerActivity.finalBitmap = solid(Color.RED);
        // With way Gallery, the red finalBitmap must not be written over the blue file.
        Zalmenia_SaveActivity activity = start(file, "Gallery");
        assertEquals(View.GONE, activity.watermark_layout.getVisibility());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void saveWithoutAnEditorBitmapKeepsTheFile() throws Exception {
        File file = poster(Color.YELLOW);
        byte[] before = Files.readAllBytes(file.toPath());
        // With a null finalBitmap on the Poster way, the file must stay exactly as it was.
        Zalmenia_MakerActivity.finalBitmap = null;
        start(file, "Poster");
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
