/*
 * Starts the launch screen with both storage permissions granted before each test. Online, it must
 * write three non-empty temp images and the watermark file, then within 2200 ms of looper time
 * start the main screen and finish. A second launch must not write the temp images again. With no
 * active network it must start nothing and show a dialog whose OK button closes both the dialog
 * and the screen.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Invitation_LaunchActivityTest {

    /**
     * Polls up to 300 times. Each round advances the main looper clock by 20 ms and sleeps 10 ms
     * of real time so background threads can run, which gives about 6 s of looper time. It returns
     * the final check instead of throwing, so callers can also assert that something never
     * happened.
     */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    static File[] seeds(Invitation_LaunchActivity splash) {
        // The file names are appended with no separator, so the directory path is expected to end
        // with one.
        String dir = Invitation_Methods.getDirectory(".Temp", splash);
        return new File[]{new File(dir + "Frame.png"), new File(dir + "Sticker.png"), new File(dir + "Overlay.png")};
    }

    @Before
    public void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void grantedAndOnline_seedsTheTempImagesThenOpensTheMainScreen() throws Exception {
        Invitation_LaunchActivity splash = Robolectric.buildActivity(Invitation_LaunchActivity.class).setup().get();
        File[] seeds = seeds(splash);
        assertTrue(await(() -> seeds[0].length() > 0 && seeds[1].length() > 0 && seeds[2].length() > 0));
        assertTrue(new File(Invitation_LaunchActivity.watermarkPath).length() > 0);

        // Only after this much looper time is the next screen expected to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Invitation_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunch_doesNotSeedAgain() throws Exception {
        File[] seeds = seeds(Robolectric.buildActivity(Invitation_LaunchActivity.class).setup().get());
        // Waits for the overlay image before deleting, so the seeding from the first launch does
        // not recreate a file after the deletion.
        assertTrue(await(() -> seeds[2].exists()));
        for (File f : seeds) {
            f.delete();
        }
        Robolectric.buildActivity(Invitation_LaunchActivity.class).setup();
        // A false result means the full polling window passed and none of the three images was
        // written again.
        assertFalse(await(() -> seeds[0].exists() || seeds[1].exists() || seeds[2].exists()));
    }

    @Test
    public void offline_showsNoInternetAndOkClosesTheSplash() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Invitation_LaunchActivity splash = Robolectric.buildActivity(Invitation_LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        // Even after the same delay as the online test, nothing is started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }
}
