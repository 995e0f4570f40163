/*
 * Robolectric tests for the launch gate. With storage permission granted, the gate either moves on
 * to the home screen and stores the permission flag, or, when offline, stays open behind a
 * no-internet alert. Before each activity is built, the tests clear Dexter's static instance and
 * grant both storage permissions.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.invitation.maker.util.ActivityHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.karumi.dexter.Dexter;
import d.i.ads.store.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Zalmenia_GradientBGActivityTest {

    Zalmenia_GradientBGActivity gate;

    @Before
    public void grantStorage() {
        // a new process: no Dexter request left pending by an earlier test's screen
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the activity through its whole lifecycle, then idles the main looper so that work
     * posted during startup has run before the assertions.
     */
    void passGate() {
        gate = Robolectric.buildActivity(Zalmenia_GradientBGActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAndOnline_opensHomeAndRemembersThePermission() {
        passGate();
        assertNull(gate.getSupportActionBar());
        assertEquals(Invitation_HomeActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        // The value 1 under PERMISSION_KEY is stored on the online path only; the offline test
        // checks that the key is absent.
        assertEquals(1, PreferenceStore.getPreferences().getInt(ActivityHelper.PERMISSION_KEY, 0));
    }

    @Test
    public void offline_staysWithTheNoInternetDialog() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is how the offline case is simulated for the connectivity check.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        passGate();
        assertNull(shadowOf(gate).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        // The gate stays open behind the alert instead of finishing.
        assertFalse(gate.isFinishing());
        assertFalse(PreferenceStore.getPreferences().contains(ActivityHelper.PERMISSION_KEY));
    }
}
