/*
 * Runs InvitationArtFragment in a host activity against the server that PosterTestSupport starts.
 * The test waits with await for the category pager and for the first page's sticker grid. A tap on
 * a sticker whose file is absent does nothing. After the sticker's download button fetches the
 * file, a tap hands the category and local path to the host through ArtHostCallback. Finally the
 * fragment is detached and reattached, to check that the rebuilt view holds one row per category.
 */
package app.poster;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.invitation.maker.listener.ArtHostCallback;
import app.invitation.ui.StickerAdapter;
import server.StandInServer;

import static app.poster.PosterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvitationArtFragmentTest {

    /**
     * Records the last sticker choice as the category and path joined by a space; background picks
     * are ignored.
     */
    public static class Host extends FragmentActivity implements ArtHostCallback {
        String picked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the fragment's views inflate under the
            // app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onBgImagesSelected(ArrayList<Invitation_BGImage> images, int position, String category) {
        }

        @Override
        public void onStickerSelected(int type, int size, String path, String category) {
            picked = category + " " + path;
        }
    }

    @Test
    public void stickerCategoriesFromTheServer_downloadThenApplyGoesToTheHost() throws Exception {
        StandInServer server = PosterTestSupport.startServer();
        try {
            // bgImages is static. Clearing it keeps an earlier test's categories from being
            // reused, so they are fetched from the server.
            InvitationArtFragment.bgImages = null;
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            InvitationArtFragment picker = new InvitationArtFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
            // Waits until the pager has an adapter. The server's data gives two categories, with
            // Love first.
            ViewPager pager = await(() -> picker.viewPager.getAdapter() == null ? null : picker.viewPager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("Love", pager.getAdapter().getPageTitle(0));

            RecyclerView grid = await(() -> {
                View page = ((ArtFragment) picker.pagerAdapter.getItem(0)).getView();
                return page instanceof RecyclerView && ((RecyclerView) page).getChildCount() > 0 ? (RecyclerView) page : null;
            });
            StickerAdapter stickers = (StickerAdapter) grid.getAdapter();
            // Deleting the sticker's expected local file makes the test start from the
            // not-downloaded state, even if an earlier run left the file there.
            File file = stickers.localFile(stickers.items.get(0));
            file.delete();
            View first = grid.getChildAt(0);
            first.performClick();
            // Without the file, the tap reaches no host callback.
            assertNull(host.picked);
            first.findViewById(R.id.sticker_download).performClick();
            // Waits for both the adapter's ready flag and the file on disk before tapping again.
            await(() -> stickers.ready && file.exists());
            first.performClick();
            assertEquals("Love " + file.getPath(), host.picked);
            // The downloaded file lands in a directory named after its category.
            assertTrue(file.getPath().endsWith("/cat/Love/1.png"));

            // the view made again from the cached categories keeps one row a category
            host.getSupportFragmentManager().beginTransaction().detach(picker).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(picker).commitNow();
            // Two rows, one per category, so the rebuilt view did not add the cached categories
            // twice.
            assertEquals(2, picker.adapter.getItemCount());
        } finally {
            PosterTestSupport.stopServer(server);
        }
    }
}
