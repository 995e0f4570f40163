/*
 * Checks the frame picker that the preview opens, with the server from PosterTestSupport started
 * before each test and stopped after it. Tapping tile 2 downloads a file that must match the
 * server's data file byte for byte and is sent to Unity. Tile 0 sends None. In the second test the
 * server is stopped after the tiles load and before the tap. The download then fails: the progress
 * dialog must close, a toast must say so, and the screen must stay open.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.poster.PosterTestSupport;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import server.StandInServer;

/** a tapped frame is downloaded and goes to Unity; the first tile is "no frame". */
@RunWith(RobolectricTestRunner.class)
public class Invitation_FrameActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PosterTestSupport.startServer();
    }

    @After
    public void tearDown() {
        PosterTestSupport.stopServer(server);
    }

    /**
     * Waits until the RecyclerView has bound a holder for the position, clicks it, then waits for
     * the screen to finish, since the pick is handled asynchronously.
     */
    private static void tapFrame(Invitation_FrameActivity frames, int position) throws InterruptedException {
        RecyclerView list = frames.rvForTemplateList;
        PosterTestSupport.await(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
        PosterTestSupport.await(frames::isFinishing);
    }

    @Test
    public void tappedFrameIsDownloaded_andShownInUnity() throws Exception {
        Invitation_PreviewActivity preview = VideoExtrasSupport.preview();
        Invitation_FrameActivity frames = VideoExtrasSupport.open(preview, preview.imgFrame, Invitation_FrameActivity.class).get();
        tapFrame(frames, 2);
        String msg = VideoExtrasSupport.deliver(preview, frames);
        // Removing the ShowFrame( prefix and the closing parenthesis leaves the path the screen
        // saved.
        String path = msg.substring("TalkToUnity.ShowFrame(".length(), msg.length() - 1);
        assertEquals(frames.framePath, path);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/frames/test/ic_frame/ic_frame_2.png")), Files.readAllBytes(Paths.get(path)));

        // A second screen is opened from the same preview, with a new intent, to check the
        // no-frame tile.
        Invitation_FrameActivity none = VideoExtrasSupport.open(preview, preview.imgFrame, Invitation_FrameActivity.class).get();
        tapFrame(none, 0);
        assertEquals("TalkToUnity.ShowFrame(None)", VideoExtrasSupport.deliver(preview, none));
    }

    @Test
    public void failedFrameDownload_closesTheProgressAndSaysSo() throws Exception {
        Invitation_PreviewActivity preview = VideoExtrasSupport.preview();
        Invitation_FrameActivity frames = VideoExtrasSupport.open(preview, preview.imgFrame, Invitation_FrameActivity.class).get();
        RecyclerView list = frames.rvForTemplateList;
        View tile = PosterTestSupport.await(() -> list.findViewHolderForAdapterPosition(2)).itemView;
        // Stopping here, after the tile is already bound, means only the frame download fails and
        // not the loading of the list.
        server.stop();
        tile.performClick();
        // pDialog is a static field of Invitation_Methods, so its dismissal is polled directly.
        PosterTestSupport.await(() -> !Invitation_Methods.pDialog.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // On failure no result is delivered and the screen does not finish.
        assertFalse(frames.isFinishing());
    }
}
