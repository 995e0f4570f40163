/*
 * Seeds the Poster Design folder under DCIM with three empty PNG files of distinct modification
 * times, opens Zalmenia_WorkActivity and checks its MyPosterFragment grid: newest-first order,
 * opening a poster in Zalmenia_SaveActivity, and deleting through the confirm dialog. Each change
 * is followed by awaitLoad because the fragment reloads its list in the background, and the static
 * workFiles array is read as the list the grid shows.
 */
package app.video.core.poster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyPosterFragmentTest {

    private static File poster(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        // Asserting both calls makes a failed create or time stamp fail here rather than show up
        // later as a wrong order.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /** Waits for the background load (it holds the dialog for a second) to hand the grid its adapter. */
    private static void awaitLoad(MyPosterFragment fragment) throws InterruptedException {
        // Loops until the grid holds the fragment's current, non-null adapter and the latest
        // dialog has closed; after 300 rounds it stops without failing and leaves the assertions
        // that follow to report the state.
        for (int i = 0; i < 300 && (fragment.gridView.getAdapter() != fragment.workAdapter || fragment.workAdapter == null
                || ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void confirmDelete(MyPosterFragment fragment, int position, int button) {
        // Builds a fresh row view with nothing to reuse and clicks its delete button, so the test
        // does not depend on the grid having laid out its rows.
        fragment.workAdapter.getView(position, null, fragment.gridView).findViewById(R.id.btnWorkDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Either button must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myPostersListsNewestFirstOpensOneAndDeletes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        dir.mkdirs();
        File old = poster(dir, "a.png", 1_000_000L);
        File newest = poster(dir, "b.png", 3_000_000L);
        File middle = poster(dir, "c.png", 2_000_000L);
        Zalmenia_WorkActivity activity = Robolectric.buildActivity(Zalmenia_WorkActivity.class).setup().get();
        MyPosterFragment fragment = (MyPosterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        awaitLoad(fragment);
        // Sorted by modification time, newest first: b at 3,000,000, c at 2,000,000, a at
        // 1,000,000.
        assertArrayEquals(new File[]{newest, middle, old}, MyPosterFragment.workFiles);
        assertEquals(3, fragment.gridView.getAdapter().getCount());

        // Row 0 is the newest poster, so its path is what the save screen receives.
        fragment.gridView.performItemClick(null, 0, 0);
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zalmenia_SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), save.getStringExtra("uri"));
        assertEquals("Gallery", save.getStringExtra("way"));

        // Position 1 is c.png; No keeps the file, while Yes deletes it and the list is reloaded
        // without it.
        confirmDelete(fragment, 1, R.id.btnDeleteNo);
        assertTrue(middle.exists());
        confirmDelete(fragment, 1, R.id.btnDeleteYes);
        awaitLoad(fragment);
        assertFalse(middle.exists());
        assertArrayEquals(new File[]{newest, old}, MyPosterFragment.workFiles);
        assertEquals(View.GONE, MyPosterFragment.getEmptyLayout(fragment).getVisibility());

        // Deleting position 0 twice removes b.png and then a.png, which has moved up to 0.
        confirmDelete(fragment, 0, R.id.btnDeleteYes);
        awaitLoad(fragment);
        confirmDelete(fragment, 0, R.id.btnDeleteYes);
        awaitLoad(fragment);
        assertEquals(0, fragment.gridView.getAdapter().getCount());
        // With no files left, the empty layout becomes visible.
        assertEquals(View.VISIBLE, MyPosterFragment.getEmptyLayout(fragment).getVisibility());
    }
}
