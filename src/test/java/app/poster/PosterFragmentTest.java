/*
 * Checks the saved-designs grid of PosterFragment, both added directly to a FragmentActivity and
 * inside Invitation_MyDesignActivity. Designs are written to a DesignDatabase with an empty
 * thumbnail file each, and the fragment is polled until its grid adapter exists. Taps are made by
 * asking the adapter for a cell's view and clicking its design image or delete button. Reopening a
 * design must start the editor with its position. Deleting must go through a confirm dialog,
 * remove the row and thumbnail, and leave the list unchanged if the row is already gone.
 */
package app.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.media.DesignDatabase;
import app.media.ItemInfo;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentTest {
    /**
     * A field initialiser runs for each test, because JUnit creates a new test instance for every
     * test method.
     */
    private final DesignDatabase database = new DesignDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A saved design as the editor stores it: a thumbnail file and a row. */
    private ItemInfo design(String name) throws Exception {
        ItemInfo item = new ItemInfo();
        File thumbnail = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        // createNewFile returns false if the file already exists, so a repeated design name fails
        // the test here.
        assertTrue(thumbnail.createNewFile());
        item.url = thumbnail.getPath();
        item.name = name;
        // insert fills item.position, which the tests later compare with the stored rows and the
        // editor's intent.
        database.insert(item);
        return item;
    }

    private static PosterFragment loaded(FragmentActivity host) throws InterruptedException {
        PosterFragment fragment = (PosterFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Polls at most 300 times, each time sleeping 10 ms of real time and advancing the looper
        // by 20 ms. The fragment is returned even if its adapter never appears, and the caller's
        // assertions then fail.
        for (int i = 0; i < 300 && fragment.gridAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return fragment;
    }

    private static void tap(PosterFragment fragment, int position, int id) {
        // Asks the adapter for a new cell view with no recycled view and clicks a child in it. The
        // tap goes through the adapter's listeners without the grid laying the cell out.
        fragment.gridAdapter.getView(position, null, fragment.gridView).findViewById(id).performClick();
    }

    @Test
    public void myEditListsDesignsReopensOneAndDeletesOne() throws Exception {
        ItemInfo first = design("first");
        ItemInfo second = design("second");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PosterFragment()).commitNow();
        PosterFragment fragment = loaded(host);
        assertEquals(2, fragment.gridView.getAdapter().getCount());

        tap(fragment, 1, R.id.ivDesign);
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(Zalmenia_MakerActivity.class.getName(), editor.getComponent().getClassName());
        // position is the grid index tapped, and loadUserFrame must be false for a saved design.
        assertEquals(1, editor.getIntExtra("position", -1));
        assertFalse(editor.getBooleanExtra("loadUserFrame", true));

        tap(fragment, 0, R.id.btnDesignDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDeleteYes).performClick();
        assertFalse(dialog.isShowing());
        // Confirming removes the thumbnail of the design at index 0, along with its row and its
        // list entry.
        assertFalse(new File(first.url).exists());
        assertEquals(1, fragment.itemList.size());
        assertEquals(second.position, database.getDesigns().get(0).position);

        // A design whose row is already gone is not removed from the list.
        database.delete(second.position);
        // The row behind this cell was deleted directly, so confirming now fails: the dialog stays
        // open, an error toast shows, and the list keeps its item.
        tap(fragment, 0, R.id.btnDesignDelete);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDeleteYes).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.del_error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, fragment.itemList.size());
    }

    @Test
    public void myDesignScreenOpensThroughItsGridListenerAndDeletesThroughItsAdapter() throws Exception {
        design("first");
        ItemInfo second = design("second");
        Invitation_MyDesignActivity activity = Robolectric.buildActivity(Invitation_MyDesignActivity.class).setup().get();
        PosterFragment fragment = loaded(activity);
        assertEquals(2, fragment.itemList.size());

        tap(fragment, 1, R.id.ivDesign);
        // Here the tap goes through the activity, which records selectedPosition before it starts
        // the editor.
        assertEquals(1, activity.selectedPosition);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));

        tap(fragment, 0, R.id.btnDesignDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog without touching storage, so both designs remain.
        dialog.findViewById(R.id.btnDeleteNo).performClick();
        assertEquals(2, database.getDesigns().size());
        tap(fragment, 0, R.id.btnDesignDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        // After the confirm, the grid's adapter holds one cell, and the surviving stored row is
        // the second design.
        assertEquals(1, fragment.gridView.getAdapter().getCount());
        assertEquals(second.position, database.getDesigns().get(0).position);
    }
}
