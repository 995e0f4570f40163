/*
 * Runs with a plain Application, setting Invitation_AppController.context and creating a
 * PreferenceStore before each test. Every choice is checked through UnityPlayer.sentMessages, a
 * static list that setUp clears. The first test walks through the image, effect, theme and overlay
 * picks, then save. Save starts the save screen with a Spectrum_ video path, and saving that path
 * starts the player. The second test checks each share button's targeted send intent, the chooser,
 * and the toast when the target app cannot be resolved.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.player.UnityPlayer;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import d.i.ads.store.PreferenceStore;

/** the preview sends each pick to Unity, save leads to the save screen, then the player shares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Invitation_PreviewActivityTest {
    /**
     * This is the same list object as the static UnityPlayer.sentMessages, so clearing it in setUp
     * clears the shared list.
     */
    private final List<String> sent = UnityPlayer.sentMessages;

    @Before
    public void setUp() {
        Invitation_AppController.context = RuntimeEnvironment.getApplication();
        // Constructed only for its effect on the context; the instance is not kept.
        new PreferenceStore(Invitation_AppController.context);
        sent.clear();
    }

    /**
     * Returns the first value that is neither null nor Boolean.FALSE, so both mean "not ready
     * yet". It throws an AssertionError after 300 rounds of 20 ms looper time and 10 ms real
     * sleep.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until the RecyclerView has laid out and bound the holder for that position.
     */
    static View row(View root, int listId, int position) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        return await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    private String last() {
        // Fails with an index exception if nothing has been sent yet.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void picksReachUnity_saveOpensTheSaveScreen_savedVideoOpensThePlayer() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Invitation_PreviewActivity.class).putExtra("image", "/x/crop.jpg");
        Invitation_PreviewActivity preview = Robolectric.buildActivity(Invitation_PreviewActivity.class, start).setup().get();
        View root = preview.getWindow().getDecorView();
        // The image extra is sent to Unity during setup, before any tap.
        assertEquals("TalkToUnity.SetImage(/x/crop.jpg)", last());
        assertEquals(View.VISIBLE, preview.rlGuide.getVisibility());

        preview.imgEffect.performClick();
        row(root, R.id.rvEffectCategory, 1).performClick();
        assertEquals(View.VISIBLE, preview.llEffect.getVisibility());
        // Effect category 1 holds six effects, and its position 2 sends Love_2.
        assertEquals(6, preview.listEffect.size());
        row(root, R.id.rvEffect, 2).performClick();
        assertEquals("TalkToUnity.SelectEffect(Love_2)", last());

        preview.imgTheme.performClick();
        // Switching to themes hides the effect panel.
        assertEquals(View.GONE, preview.rlEffect.getVisibility());
        row(root, R.id.rvTheme, 3).performClick();
        assertEquals("TalkToUnity.SelectTheme(Black & White)", last());

        preview.imgOverlay.performClick();
        row(root, R.id.rvOverlay, 0).performClick();
        // Overlay tile 0 is None and is sent at once, with no file.
        assertEquals("TalkToUnity.ShowOverlay(None)", last());
        row(root, R.id.rvOverlay, 2).performClick();
        // Tile 2 is sent only after its file is ready, so the test polls until a message carrying
        // an absolute path appears.
        String overlay = await(() -> last().startsWith("TalkToUnity.ShowOverlay(/") ? last() : null);
        // The path lies between the first '(' and the closing parenthesis.
        assertTrue(new File(overlay.substring(overlay.indexOf('(') + 1, overlay.length() - 1)).length() > 0);

        preview.tvSave.performClick();
        Intent save = shadowOf(preview).getNextStartedActivity();
        assertEquals(ZalmeNia_SaveVideoActivity.class.getName(), save.getComponent().getClassName());
        String videoPath = save.getStringExtra("videoPath");
        // The video path must be a Spectrum_ file named with digits, with an .mp4 extension, in a
        // Video folder.
        assertTrue(videoPath, videoPath.matches(".*/Video/Spectrum_\\d+\\.mp4"));
        assertTrue(preview.isFinishing());

        ZalmeNia_SaveVideoActivity saving = Robolectric.buildActivity(ZalmeNia_SaveVideoActivity.class, save).setup().get();
        // SaveVideo is called directly with the path from the intent.
        saving.SaveVideo(videoPath);
        Intent play = shadowOf(saving).getNextStartedActivity();
        assertEquals(Invitation_PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(videoPath, play.getStringExtra("videoPath"));
        assertTrue(saving.isFinishing());
    }

    @Test
    public void playerSharesToEachApp_missingAppToasts() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Invitation_PlayerActivity.class).putExtra("videoPath", "/x/Video/a.mp4");
        Invitation_PlayerActivity player = Robolectric.buildActivity(Invitation_PlayerActivity.class, start).setup().get();
        int[] buttons = {R.id.imgWhatsapp, R.id.imgInstagram, R.id.imgFacebook};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        // buttons and packages are parallel arrays: the button at index i must target the package
        // at index i.
        for (int i = 0; i < buttons.length; i++) {
            player.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(player).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(packages[i], share.getPackage());
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/x/Video/a.mp4"));
        }
        player.imgOther.performClick();
        // The remaining share button goes through the system chooser instead of a fixed package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());

        // With checkActivities on, an intent no activity resolves makes startActivity throw, so
        // the missing-app branch runs and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.imgWhatsapp.performClick();
        assertEquals("Whatsapp not installed.", ShadowToast.getTextOfLatestToast());
    }
}
