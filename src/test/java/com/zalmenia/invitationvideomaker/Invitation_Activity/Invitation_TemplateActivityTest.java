/*
 * Robolectric tests for the template list of one category. Each test starts a local poster server,
 * grants permissions, waits until the ready-made page has loaded three categories, and then opens
 * the Wedding category. Clicking a free tile downloads the template image and its stickers, then
 * starts the editor with template, sticker and text lists. A locked tile starts the purchase
 * screen instead. Other tests cut the network, stop the server, or feed TemplateResponseListener a
 * JSON body directly, to check how the progress dialog closes and which download URLs are built.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import static app.poster.PosterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_StickerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.invitation.maker.util.ActivityHelper;
import app.poster.PosterCatActivity;
import app.poster.PosterTestSupport;
import app.zalmenia.listeners.TemplateResponseListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Invitation_TemplateActivityTest {
    /**
     * Started in setUp and stopped in tearDown; a test may also stop it early to make requests
     * fail.
     */
    private StandInServer server;
    private Invitation_TemplateActivity activity;

    /** The ready-made page loads the key and the categories; then Wedding (cat 1, templates 101-103) opens. */
    @Before
    public void setUp() throws Exception {
        server = PosterTestSupport.startServer();
        PosterTestSupport.grantAll();
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        // Waiting for all three categories makes sure the page has finished loading before the
        // template activity starts.
        await(() -> page.adapter.getItemCount() == 3);
        // The extras pick category id 1, named Wedding, at position 0. The ratio extra is an int
        // here, while the editor later receives the template's own ratio string.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Invitation_TemplateActivity.class)
                .putExtra("position", 0).putExtra("cat_id", 1).putExtra("cateName", "Wedding").putExtra("ratio", 0);
        activity = Robolectric.buildActivity(Invitation_TemplateActivity.class, start).setup().get();
    }

    @After
    public void tearDown() {
        PosterTestSupport.stopServer(server);
    }

    /**
     * Waits until the RecyclerView has bound a holder for the adapter position, since the row may
     * not be bound yet, and returns that row's view. await is used both with a boolean condition
     * and with a supplier whose result it hands back.
     */
    private View tile(int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvTemplates);
        return await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /**
     * The editor starts only after the downloads complete, so the next started activity has to be
     * waited for rather than read at once.
     */
    private Intent awaitStarted() throws InterruptedException {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void freeTemplate_downloadsItsFilesAndOpensTheEditor() throws Exception {
        assertNull(activity.getSupportActionBar()); // the layout has its own header
        assertEquals(3, activity.adapter.getItemCount());
        // Tile 2 is the locked template, so its lock badge is visible; the purchase test relies on
        // this.
        assertEquals(View.VISIBLE, tile(2).findViewById(R.id.tvTemplateLock).getVisibility());
        tile(0).performClick();
        Intent editor = awaitStarted();
        assertEquals(Zalmenia_MakerActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<Invitation_Co> template = editor.getParcelableArrayListExtra("template");
        // A non-empty file shows the template image was really downloaded and not just given a
        // path.
        assertTrue(new File(template.get(0).getPath()).length() > 0);
        ArrayList<Invitation_StickerInfo> stickers = editor.getParcelableArrayListExtra("sticker");
        assertFalse(stickers.isEmpty());
        for (Invitation_StickerInfo sticker : stickers) {
            assertTrue(sticker.getPath(), new File(sticker.getPath()).length() > 0);
        }
        assertEquals(2, editor.getParcelableArrayListExtra("text").size());
        assertEquals("1:1:360:360", editor.getStringExtra("ratio"));
        assertEquals("MY_TEMP", editor.getStringExtra("Temp_Type"));
        // The progress dialog shown while downloading has been dismissed by the time the editor
        // starts.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void lockedTemplate_opensThePurchaseScreen() throws Exception {
        tile(2).performClick();
        // No wait is needed: the purchase screen starts directly on click, without any download or
        // progress step.
        assertEquals(Zalmenia_PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetwork_showsTheAlert() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail, so the click shows the alert
        // and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        tile(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverStopped_theErrorListenerClosesTheProgress() throws Exception {
        // With the server stopped, the template request fails. The progress dialog appears at once
        // on click, is later closed by the error listener, and no editor starts.
        server.stop();
        tile(0).performClick();
        assertTrue(activity.progressDialog.isShowing());
        await(() -> !activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyTemplateList_closesTheProgressAndOpensNothing() throws Exception {
        // The dialog is shown by hand because the listener is driven directly, without a click; an
        // empty data array must still close it.
        activity.progressDialog.show();
        new TemplateResponseListener(activity).onResponse("{\"data\":[]}");
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachStickerWithAPathIsDownloadedAndGetsItsOwnFile() throws Exception {
        activity.progressDialog.show();
        // The template path is absolute. The first sticker has an empty path and the second has a
        // relative one.
        new TemplateResponseListener(activity).onResponse("{\"data\":[{\"post_id\":1,\"ratio\":\"1:1:360:360\","
                + "\"path\":\"http://api.example/poster/templates/101.png\",\"texts\":[],"
                + "\"stickers\":[{\"path\":\"\"},{\"path\":\"stickers/love/2.png\"}]}]}");
        // downloadUrls keeps request order. The absolute template URL is used as it is, the
        // relative sticker path gets ActivityHelper.baseUrl in front, and the empty-path sticker
        // adds no URL.
        assertEquals(Arrays.asList("http://api.example/poster/templates/101.png", ActivityHelper.baseUrl + "stickers/love/2.png"),
                activity.downloadUrls);
        Intent editor = awaitStarted();
        ArrayList<Invitation_StickerInfo> stickers = editor.getParcelableArrayListExtra("sticker");
        // The empty-path sticker keeps its empty path, while the downloaded sticker gets its own
        // non-empty file ending in 1_2.png.
        assertEquals("", stickers.get(0).getPath());
        assertTrue(stickers.get(1).getPath().endsWith("1_2.png"));
        assertTrue(new File(stickers.get(1).getPath()).length() > 0);
    }
}
