/*
 * Checks that ZalmeNia_StatusCreationActivity lists the .mp4 files of "Video Status" below a
 * header row, ordered by last-modified time with the newest first. Tapping a row starts
 * ZalmeNia_StatusPlayerActivity with "name" and "videoUrl"; that player's share buttons then start
 * their intents. It also checks the empty state, the grid span sizes and that an offline tap shows
 * a dialog instead of starting the player. setUp resolves the directory from the unstarted
 * activity, so files are written before onCreate lists them.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** saved status videos are listed under a header, newest first; a tap opens the player, which shares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalmeNia_StatusCreationActivityTest {
    private ActivityController<ZalmeNia_StatusCreationActivity> controller;
    private String dir;

    @Before
    public void setUp() {
        Invitation_AppController.context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(ZalmeNia_StatusCreationActivity.class);
        dir = Invitation_Methods.getDirectory("Video Status", controller.get());
    }

    /**
     * The last-modified time is set by hand so the test fixes the list order; a larger value in
     * milliseconds is a newer file.
     */
    private String video(String name, long modified) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24});
        f.setLastModified(modified);
        return f.getPath();
    }

    @Test
    public void statusVideosListed_tapOpensThePlayer_shareStartsItsIntents() throws Exception {
        // wedding.mp4 gets the smaller time, so after the header at row 0 the list shows birthday
        // at row 1 and wedding at row 2.
        String older = video("wedding.mp4", 1_000_000_000_000L);
        String newer = video("birthday.mp4", 1_700_000_000_000L);
        ZalmeNia_StatusCreationActivity creation = controller.setup().get();

        View second = row(creation.rvVideoData, R.id.rvVideoData, 2);
        row(creation.rvVideoData, R.id.rvVideoData, 1).performClick();
        Intent play = shadowOf(creation).getNextStartedActivity();
        assertEquals(ZalmeNia_StatusPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The name extra is the file name without its ".mp4" extension.
        assertEquals("birthday", play.getStringExtra("name"));
        assertEquals(newer, play.getStringExtra("videoUrl"));
        second.performClick();
        assertEquals(older, shadowOf(creation).getNextStartedActivity().getStringExtra("videoUrl"));

        // Only a package named com.whatsapp is installed, so fabWhatsapp finds its target, while
        // the fabInstagram click further down starts nothing.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // The player is launched with the intent the list sent, so it receives the same name and
        // local file path.
        ZalmeNia_StatusPlayerActivity player = Robolectric.buildActivity(ZalmeNia_StatusPlayerActivity.class, play).setup().get();
        // For a local file the share menu shows at once and the download button stays hidden.
        assertEquals(View.VISIBLE, player.fabMenu.getVisibility());
        assertEquals(View.GONE, player.imgDownload.getVisibility());
        player.fabWhatsapp.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The shared stream is the file Uri of the video that was tapped, the newer one.
        assertEquals(Uri.fromFile(new File(newer)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        player.fabMore.performClick();
        // fabMore is not bound to one app; it starts a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
        player.fabInstagram.performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void headerOnlyWithVideos_offlineTapShowsTheNoInternetDialog() throws Exception {
        ZalmeNia_StatusCreationActivity empty = controller.setup().get();
        assertEquals(0, empty.list.size());
        assertEquals(View.VISIBLE, empty.llEmpty.getVisibility());

        video("a.mp4", 1_000_000_000_000L);
        video("notes.txt", 1_000_000_000_000L);
        // A new activity is built because the first one is already set up; of the two files only
        // a.mp4 counts, so the header plus one video gives 2 items.
        ZalmeNia_StatusCreationActivity creation = Robolectric.buildActivity(ZalmeNia_StatusCreationActivity.class).setup().get();
        assertEquals(2, creation.verticalVideoAdapter.getItemCount());
        // The header at position 0 takes a span of 2 and a video row takes 1.
        assertEquals(2, creation.gridLayoutManager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, creation.gridLayoutManager.getSpanSizeLookup().getSpanSize(1));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap below starts no activity and shows a dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(creation.rvVideoData, R.id.rvVideoData, 1).performClick();
        assertNull(shadowOf(creation).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
