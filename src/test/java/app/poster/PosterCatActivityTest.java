/*
 * Exercises the PosterCatActivity category list against a server started before each test and
 * stopped after it. Each test opens the screen through PosterTestSupport.showReadyMade. Each then
 * checks one path: search filtering and opening a category, switching from an unreachable selected
 * server to the default, an error dialog when no server answers, an exit prompt with no network,
 * and an offer of the settings page after the permissions are permanently denied.
 */
package app.poster;

import static app.poster.PosterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;
import com.zalmenia.invitationvideomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.invitation.maker.util.ActivityHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PosterCatActivityTest {
    /**
     * A new server for each test, so stopping it in one test leaves the others unaffected.
     */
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
     * Waits until the row at an adapter position is bound and returns its view.
     * findViewHolderForAdapterPosition gives null until then.
     */
    private static View row(PosterCatActivity page, int position) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.rvCategory);
        return await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    @Test
    public void listsCategories_searchNarrows_tapOpensTheCategorysTemplates() throws Exception {
        // The permissions are granted up front, so the row tap below starts the template screen
        // directly. In the denial test, the same tap first starts the Dexter permission activity.
        PosterTestSupport.grantAll();
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        await(() -> page.adapter.getItemCount() == 3);
        // Three categories in server order, and the progress dialog is closed once they have
        // arrived.
        assertEquals(Arrays.asList("Wedding", "Birthday", "Party"), page.adapter.categoryNames);
        assertFalse(page.progressDialog.isShowing());

        // Input with a leading space and in capitals still matches only Birthday, so the filter
        // trims the text and ignores case. It applies as soon as the text changes.
        PosterCatActivity.inputField.setText(" DAY");
        assertEquals(Arrays.asList("Birthday"), page.adapter.categoryNames);
        row(page, 0).performClick();
        Intent start = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Invitation_TemplateActivity.class.getName(), start.getComponent().getClassName());
        // The extras carry the row's place in the full list (1, not the filtered 0), the category
        // id 2, its name, and a ratio of 0.
        assertEquals(1, start.getIntExtra("position", -1));
        assertEquals(2, start.getIntExtra("cat_id", -1));
        assertEquals("Birthday", start.getStringExtra("cateName"));
        assertEquals(0, start.getIntExtra("ratio", -1));
    }

    @Test
    public void failingServer_switchesToTheBackupSettingsAndReloads() throws Exception {
        // An unreachable selectedData makes the screen fall back to defaultData and reload, so the
        // three categories still arrive.
        ActivityHelper.selectedData = "http://down.example/poster/";
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        await(() -> page.adapter.getItemCount() == 3);
        assertEquals(ActivityHelper.defaultData, ActivityHelper.selectedData);
    }

    @Test
    public void serverStopped_theBackupIsTheFailedServer_showsTheServerError() throws Exception {
        // With the server down, the default settings fail as well, so no fallback is left.
        server.stop();
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        // The dialog uses the app's own layout with a btnOk button. Meanwhile the list stays empty
        // and the progress dialog is closed.
        assertTrue(dialog.findViewById(R.id.btnOk) != null);
        assertFalse(page.progressDialog.isShowing());
        assertEquals(0, page.adapter.getItemCount());
    }

    @Test
    public void noNetwork_offersExit() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows a SweetAlertDialog as soon as it opens, without
        // waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Confirming the dialog finishes the activity.
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void permanentlyDeniedPermissions_offerTheSettings() throws Exception {
        PosterCatActivity page = PosterTestSupport.showReadyMade();
        await(() -> page.adapter.getItemCount() == 3);
        row(page, 0).performClick();
        // The row tap starts Dexter's permission activity. Building that activity from the started
        // intent gives the permission request that the test then answers.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        // Clears the Dexter intent, so the later null check sees only what the denial itself
        // starts.
        shadowOf(page.getActivity()).clearNextStartedActivities();
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(42, asked, denied);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is started until the dialog's positive button is pressed.
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page.getActivity()).getNextStartedActivity().getAction());
    }
}
