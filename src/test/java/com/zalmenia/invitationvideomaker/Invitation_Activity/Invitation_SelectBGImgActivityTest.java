/*
 * Exercises Invitation_SelectBGImgActivity, the background chooser: StandInServer, set as the HTTP
 * proxy, serves its category rows and images, and the first test follows a picked image through
 * the UCrop crop screen to the Zalmenia_MakerActivity editor. Other cases feed crop results in by
 * hand, restore a camera temp file after the activity is recreated, and deny the Dexter permission
 * request to reach the settings dialog. Started activities are read from Robolectric's shadow, so
 * tests clear that list wherever earlier starts would otherwise be returned first.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.poster.PosterTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.invitation.ui.BackgroundImageAdapter;
import app.zalmenia.core.poster.CategoryFragment;
import app.invitation.ui.SnapAdapter;
import app.video.core.poster.PosterCreateFragment;
import app.poster.PosterTestSupport;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Invitation_SelectBGImgActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and fresh static state from PosterTestSupport; tearDown
        // stops it and clears the proxy properties.
        server = PosterTestSupport.startServer();
    }

    @After
    public void tearDown() {
        PosterTestSupport.stopServer(server);
    }

    /**
     * Opens the chooser the way the app does, from PosterCreateFragment's create-poster button, so
     * the activity is built with the exact intent that button sends.
     */
    private static ActivityController<Invitation_SelectBGImgActivity> openChooser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PosterCreateFragment()).commitNow();
        host.findViewById(R.id.btnCreatePoster).performClick();
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(Invitation_SelectBGImgActivity.class.getName(), start.getComponent().getClassName());
        // Robolectric also lists this start among the ones "for result": only the chooser's own starts stay
        shadowOf(host).clearNextStartedActivities();
        return Robolectric.buildActivity(Invitation_SelectBGImgActivity.class, start).setup();
    }

    @Test
    public void createPoster_seeMore_tapImage_downloadsCropsAndOpensEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<Invitation_SelectBGImgActivity> controller = openChooser();
        Invitation_SelectBGImgActivity activity = controller.get();
        assertNull(activity.getSupportActionBar()); // the layout has its own header
        // The rows arrive from the network on another thread, so the adapter is awaited rather
        // than read.
        SnapAdapter rows = await(() -> activity.adapter);
        // The server's data gives two rows, and row 0 is titled FLORAL.
        assertEquals(2, rows.getItemCount());
        SnapAdapter.SnapViewHolder floral = await(() -> (SnapAdapter.SnapViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0));
        assertEquals("FLORAL", floral.titleView.getText().toString());
        // a holder that showed the see-more tile (sixth image) shows the first image when recycled
        BackgroundImageAdapter images = (BackgroundImageAdapter) floral.recyclerView.getAdapter();
        BackgroundImageAdapter.ImageViewHolder tile = (BackgroundImageAdapter.ImageViewHolder) images.createViewHolder(floral.recyclerView, 0);
        images.bindViewHolder(tile, 5);
        assertEquals(View.VISIBLE, tile.seeMoreLayout.getVisibility());
        images.bindViewHolder(tile, 0);
        assertEquals(View.VISIBLE, tile.imageView.getVisibility());
        assertEquals(View.GONE, tile.seeMoreLayout.getVisibility());

        floral.seeMoreView.performClick();
        // See more adds CategoryFragment under the tag back_category_frgm, and its recycler view
        // only exists later, so both are awaited.
        CategoryFragment grid = await(() -> (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("back_category_frgm"));
        RecyclerView gridView = await(() -> grid.recyclerView);
        // The grid lists every background of the FLORAL row.
        assertEquals(((Invitation_SnapInfo) rows.items.get(0)).getBGImages().size(), gridView.getAdapter().getItemCount());
        // Tapping the first image downloads it through the proxy and then starts the crop screen
        // for result.
        await(() -> (BackgroundImageAdapter.ImageViewHolder) gridView.findViewHolderForAdapterPosition(0)).imageView.performClick();

        ShadowActivity.IntentForResult crop = await(() -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Runs UCropActivity on the recorded intent, then hands its result code and intent back to
        // the chooser as if the crop screen had closed.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zalmenia_MakerActivity.class.getName(), editor.getComponent().getClassName());
        // the 360x360 background is cut to the preselected 2:3 preset
        assertEquals("2:3:240:360", editor.getStringExtra("ratio"));
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));
        assertEquals("", editor.getStringExtra("hex"));
        // The profile extra is a file URI whose path must point at an existing file.
        assertTrue(new File(Uri.parse(editor.getStringExtra("profile")).getPath()).isFile());

        // Back closes the grid first; leaving the screen must not kill the cache clean-up thread
        activity.onBackPressed();
        // Back pops the grid fragment first instead of leaving the screen.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("back_category_frgm") == null);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception escaping a thread during teardown is recorded here for the assertion below
        // instead of going to the usual handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            controller.pause().stop().destroy();
            // Gives the background clean-up time to run after destroy.
            Thread.sleep(300);
        } finally {
            // The previous handler is restored even if teardown throws, so later tests run with
            // the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertNull(crash.get());
    }

    @Test
    public void cropResult_ratioFromTheCropAndNoEditorWithoutAPicture() throws Exception {
        // Built without the chooser's intent; only the crop result handling is used here.
        Invitation_SelectBGImgActivity activity = Robolectric.buildActivity(Invitation_SelectBGImgActivity.class).setup().get();
        // the crop screen cannot read the input: RESULT_ERROR, the editor is not opened
        UCrop.of(Uri.fromFile(new File(activity.getCacheDir(), "missing.png")), Uri.fromFile(new File(activity.getCacheDir(), "out.png"))).start(activity);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // UCrop.start recorded a start for result, and clearing it keeps it from being taken for
        // the editor below.
        shadowOf(activity).clearNextStartedActivities();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(UCrop.RESULT_ERROR, shadowOf(cropper).getResultCode());
        // After the error result goes through, the direct call below checks that an OK result
        // without an output URI also opens nothing.
        shadowOf(activity).receiveResult(crop.intent, UCrop.RESULT_ERROR, shadowOf(cropper).getResultIntent());
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri out = Uri.fromFile(new File(activity.getCacheDir(), "out.png"));
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 1920).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 1080));
        // 1920 and 1080 share the divisor 120, giving 16:9, so the ratio extra is 16:9:1920:1080;
        // the output URI is passed on as the profile.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("16:9:1920:1080", editor.getStringExtra("ratio"));
        assertEquals(out.toString(), editor.getStringExtra("profile"));
    }

    @Test
    public void cameraPhoto_isCroppedAfterTheScreenWasRecreated() {
        // FileProvider keeps the storage roots of an earlier test
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ActivityController<Invitation_SelectBGImgActivity> controller = Robolectric.buildActivity(Invitation_SelectBGImgActivity.class).setup();
        // as the camera permission listener does before it opens the camera
        Invitation_SelectBGImgActivity.setTempFile(controller.get(), new File(Environment.getExternalStorageDirectory(), ".temp.jpg"));
        controller.recreate();
        Invitation_SelectBGImgActivity activity = controller.get();
        // The result for request 9062 carries no data intent; the crop input comes from the
        // restored temp file.
        activity.onActivityResult(9062, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop input is the temp file served through the app's FileProvider.
        assertEquals("content://com.zalmenia.invitationvideomaker.provider/external/.temp.jpg",
                crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
    }

    @Test
    public void permanentlyDeniedPermission_showsTheSettingsDialog() {
        Invitation_SelectBGImgActivity activity = Robolectric.buildActivity(Invitation_SelectBGImgActivity.class).setup().get();
        activity.findViewById(R.id.btnGalleryPicker).performClick();
        // The gallery picker asks through Dexter, which starts DexterActivity; running it with
        // that intent exposes the permissions it requested.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).clearNextStartedActivities();
        int[] denied = new int[asked.length];
        // Every requested permission is answered as denied.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(42, asked, denied);
        // Idle delivers the answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started until the dialog is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the application details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
