/*
 * Drives the main screen's navigation drawer. Each item is fired through the NavigationView's
 * menu, and after idling the test checks the fragment in the container or the intent that was
 * started. Back shows a rating dialog whose exit button finishes the screen. The video-maker test
 * starts the server and taps the item. A progress dialog must show until the song download fills
 * the static mp3File, then an image picker is started. A crop result is then fed in, and the
 * preview it starts must carry a non-empty song file.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.yalantis.ucrop.UCrop;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_PurchaseActivity;
import com.zalmenia.invitationvideomaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.poster.PosterCatActivity;
import app.poster.PosterFragment;
import app.poster.PosterTestSupport;
import app.poster.VideoCreationFragment;
import app.video.core.dialogs.RatingDialog;
import app.video.core.poster.MyPosterFragment;
import app.video.core.poster.PosterCreateFragment;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Invitation_MainActivityTest {

    @After
    public void tearDown() {
        // Runs after every test so the permission request that PosterTestSupport tracks does not
        // carry over into the next test.
        PosterTestSupport.forgetPermissionRequest();
    }

    static void tap(Invitation_MainActivity main, int item) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs the item's selection handler as a tap would, without the
        // drawer being opened.
        menu.performIdentifierAction(item, 0);
    }

    static Object select(Invitation_MainActivity main, int item) {
        tap(main, item);
        // Fragment transactions are committed on the main looper, so it is idled before the
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerItemsOpenTheirScreens_backAsksForARatingAndExitLeaves() {
        Invitation_MainActivity main = Robolectric.buildActivity(Invitation_MainActivity.class).setup().get();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // On launch the container already holds a PosterCatActivity, found by findFragmentById, so
        // it is a fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PosterCatActivity);
        assertTrue(select(main, R.id.nav_create_poster) instanceof PosterCreateFragment);
        assertTrue(select(main, R.id.nav_myedit) instanceof PosterFragment);
        assertTrue(select(main, R.id.nav_mysave) instanceof MyPosterFragment);
        assertTrue(select(main, R.id.nav_save_video) instanceof VideoCreationFragment);
        assertTrue(select(main, R.id.nav_readymade) instanceof PosterCatActivity);
        // This item starts an activity instead of swapping a fragment, so only the started intent
        // is checked.
        select(main, R.id.nav_upgrade);
        assertEquals(Zalmenia_PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        select(main, R.id.nav_review);
        // The review item opens the store page built from this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        rating.findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void videoMaker_hasThePreviewPlayTheSongItDownloaded() throws Exception {
        StandInServer server = PosterTestSupport.startServer();
        try {
            // The static field is cleared so the poll below can only succeed through this test's
            // download.
            Invitation_MainActivity.mp3File = null;
            Invitation_MainActivity main = Robolectric.buildActivity(Invitation_MainActivity.class).setup().get();
            // no idling before the check: the download's answers reach the dialog through the main looper
            tap(main, R.id.nav_video_maker);
            // Checked before any idling, because the download's answers reach the dialog only
            // through the main looper.
            assertTrue(main.pDialog.isShowing());
            assertTrue(Invitation_LaunchActivityTest.await(() -> Invitation_MainActivity.mp3File != null));
            assertFalse(main.pDialog.isShowing());
            Intent chooser = shadowOf(main).getNextStartedActivity();
            // The started intent is a chooser whose EXTRA_INTENT wraps the GET_CONTENT request.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

            // Builds the result the crop library returns, with only the output URI set.
            Intent cropped = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(main.getCacheDir(), "SampleCropImage")));
            main.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped);
            Intent preview = shadowOf(main).getNextStartedActivity();
            assertEquals(Invitation_PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertTrue(new File(preview.getStringExtra("song")).length() > 0);
        } finally {
            // In finally so the server stops even when an assertion fails.
            PosterTestSupport.stopServer(server);
        }
    }
}
