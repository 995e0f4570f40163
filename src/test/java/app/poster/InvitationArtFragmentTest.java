package app.poster;

import android.os.Bundle;
import android.os.Looper;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import app.invitation.maker.listener.ArtHostCallback;
import app.invitation.ui.StickerAdapter;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationArtFragmentTest {

    public static class Host extends FragmentActivity implements ArtHostCallback {
        String picked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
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

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void stickerCategoriesFromTheServer_downloadThenApplyGoesToTheHost() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            InvitationArtFragment.bgImages = null;
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            InvitationArtFragment picker = new InvitationArtFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
            ViewPager pager = await(() -> picker.viewPager.getAdapter() == null ? null : picker.viewPager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("Love", pager.getAdapter().getPageTitle(0));

            RecyclerView grid = await(() -> {
                View page = ((ArtFragment) picker.pagerAdapter.getItem(0)).getView();
                return page instanceof RecyclerView && ((RecyclerView) page).getChildCount() > 0 ? (RecyclerView) page : null;
            });
            StickerAdapter stickers = (StickerAdapter) grid.getAdapter();
            File file = stickers.localFile(stickers.items.get(0));
            file.delete();
            View first = grid.getChildAt(0);
            first.performClick();
            assertNull(host.picked);
            first.findViewById(R.id.sticker_download).performClick();
            await(() -> stickers.ready && file.exists());
            first.performClick();
            assertEquals("Love " + file.getPath(), host.picked);
            assertTrue(file.getPath().endsWith("/cat/Love/1.png"));
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
