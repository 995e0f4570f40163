/*
 * Opens the sticker screen from the preview, with the server from PosterTestSupport running for
 * each test. It waits for the server's two sticker rows, then fakes a scroll. Paging must add a
 * null loading row at index 2, and three seconds later the list must be back to two items with
 * loading cleared. A tap on the first image of the first row must finish the screen and send Unity
 * a file whose bytes match the server's data file.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.poster.PosterTestSupport;
import server.StandInServer;

/** the server's sticker rows, paging's loading row, and a picked sticker saved and sent to Unity. */
@RunWith(RobolectricTestRunner.class)
public class Invitation_StickerActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PosterTestSupport.startServer();
    }

    @After
    public void tearDown() {
        PosterTestSupport.stopServer(server);
    }

    @Test
    public void stickerFromTheServer_isSavedAndShownInUnity() throws Exception {
        Invitation_PreviewActivity preview = VideoExtrasSupport.preview();
        Invitation_StickerActivity stickers = VideoExtrasSupport.open(preview, preview.imgSticker, Invitation_StickerActivity.class).get();
        RecyclerView rows = stickers.rvSticker;
        // Waiting for row 1's holder means both rows are bound before row 0 is read.
        PosterTestSupport.await(() -> rows.findViewHolderForAdapterPosition(1));
        View love = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, stickers.snapAdapter.getItemCount());

        // Calling the listener directly with a downward delta of 10 starts the next page load
        // without any real scrolling.
        stickers.scrollListener.onScrolled(rows, 0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading row is a null entry appended at index 2, just after the two sticker rows.
        assertNull(stickers.snapAdapter.items.get(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the delay the loading row is gone, the count is back to two and the listener is no
        // longer loading.
        assertEquals(2, stickers.snapAdapter.items.size());
        assertFalse(stickers.scrollListener.loading);

        RecyclerView images = love.findViewById(R.id.recyclerView);
        // Each sticker row holds its own inner RecyclerView, and the image view inside its first
        // holder is what takes the tap.
        PosterTestSupport.await(() -> images.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.imageView).performClick();
        PosterTestSupport.await(stickers::isFinishing);
        String msg = VideoExtrasSupport.deliver(preview, stickers);
        String path = msg.substring("TalkToUnity.ShowSticker(".length(), msg.length() - 1);
        // The saved sticker must hold exactly the bytes of the server's data file for love/1.png.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/poster/stickers/love/1.png")), Files.readAllBytes(Paths.get(path)));
    }
}
