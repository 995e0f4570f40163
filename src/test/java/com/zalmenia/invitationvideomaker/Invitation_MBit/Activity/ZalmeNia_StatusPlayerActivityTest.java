/*
 * Checks how ZalmeNia_StatusPlayerActivity downloads a remote status video. The activity is
 * started with a name and a remote URL built from it. Before the download only imgDownload shows;
 * a click on it downloads into "Video Status/<name>.mp4". When it ends, the progress shows 100%,
 * the download panel hides, a toast appears and the share menu shows. A name the server cannot
 * serve leaves no file and offers the download again. setUp starts a local server through
 * PosterTestSupport, and tearDown stops it after each test.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.poster.PosterTestSupport;
import app.ui.listeners.DownloadProgressListener;
import d.h.Progress;
import d.h.e.RequestRegistry;
import server.StandInServer;

/** a status video on the server is downloaded into Video Status with its progress shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalmeNia_StatusPlayerActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Invitation_AppController.context = RuntimeEnvironment.getApplication();
        server = PosterTestSupport.startServer();
    }

    @After
    public void tearDown() {
        PosterTestSupport.stopServer(server);
    }

    /**
     * Builds the URL from the name, checks the state before the download (download button shown,
     * menu hidden) and clicks download, so each test begins right after that click.
     */
    private static ZalmeNia_StatusPlayerActivity player(String name) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ZalmeNia_StatusPlayerActivity.class)
                .putExtra("name", name).putExtra("videoUrl", "http://videos.example/status/" + name + ".mp4");
        ZalmeNia_StatusPlayerActivity player = Robolectric.buildActivity(ZalmeNia_StatusPlayerActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, player.imgDownload.getVisibility());
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        player.imgDownload.performClick();
        return player;
    }

    @Test
    public void downloadWritesVideoStatusFile_showsProgress_thenTheShareMenu() throws Exception {
        ZalmeNia_StatusPlayerActivity p = player("wedding_invite");
        // The download ends off the main thread, so the test polls with the shared await helper
        // until the share menu appears.
        await(() -> p.fabMenu.getVisibility() == View.VISIBLE);
        File saved = new File(Invitation_Methods.getDirectory("Video Status", p), "wedding_invite.mp4");
        // The test expects 36 bytes for wedding_invite, the size of the body the test server gives
        // for that name.
        assertEquals(36, saved.length());
        assertEquals("100%", p.tvPercentage.getText().toString());
        assertEquals(View.GONE, p.rlDownload.getVisibility());
        assertEquals("Download Completed.", ShadowToast.getTextOfLatestToast());
        // One request is recorded by Robolectric's DownloadManager for the saved file.
        assertEquals(1, shadowOf((DownloadManager) p.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // A listener fed 512 of 2048 bytes sets 512 * 100 / 2048 = 25, both on the bar and as
        // "25%".
        new DownloadProgressListener(p).onProgress(new Progress(512, 2048));
        assertEquals(25, p.pbDownload.getProgress());
        assertEquals("25%", p.tvPercentage.getText().toString());
    }

    @Test
    public void failedDownloadSaysSo_andOffersTheDownloadAgain_noMenuNoFile() throws Exception {
        ZalmeNia_StatusPlayerActivity p = player("missing");
        // The download starts from an AsyncTask, so the test waits for its end, not for an empty registry.
        await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request is removed from the shared registry.
        assertTrue(RequestRegistry.getInstance().requests.isEmpty());
        assertEquals(View.VISIBLE, p.imgDownload.getVisibility());
        assertEquals(View.GONE, p.rlDownload.getVisibility());
        assertEquals(View.GONE, p.fabMenu.getVisibility());
        // No partial file is left under the final name.
        assertFalse(new File(Invitation_Methods.getDirectory("Video Status", p), "missing.mp4").exists());
    }
}
