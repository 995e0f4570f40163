/*
 * Runs Invitation_HomeActivity under Robolectric and checks four parts of it: the pager and the
 * bubble navigation keeping each other in step, the designs and posters pages reloading on the
 * designs-changed broadcast, the purchases callback switching the ads-disabled state, and the
 * rating dialog shown on back. Pages are found through page(), which searches the activity's
 * attached fragments by type. After each test the Dexter request a page may have left pending is
 * dropped, so the next test can ask for permissions again.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.zalmenia.invitationvideomaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import app.billing.SkuList;
import app.invitation.maker.util.ActivityHelper;
import app.media.DesignDatabase;
import app.media.ItemInfo;
import app.poster.PosterCatActivity;
import app.poster.PosterFavoritesFragment;
import app.poster.PosterFragment;
import app.poster.PosterTestSupport;
import app.video.core.dialogs.RatingDialog;
import app.zalmenia.util.Constants;
import d.i.ads.store.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Invitation_HomeActivityTest {

    @After
    public void tearDown() {
        PosterTestSupport.forgetPermissionRequest();
    }

    @Test
    public void pagesAndBottomNavigationFollowEachOther() {
        Invitation_HomeActivity home = Robolectric.buildActivity(Invitation_HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        BubbleNavigationLinearView nav = home.findViewById(R.id.bottom_navigation_view_linear);
        assertEquals(4, pager.getAdapter().getCount());

        // Tapping the third navigation item moves the pager to page 2 once the main looper has
        // run.
        nav.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        // The reverse direction needs no idle: setting the page already moves the active mark from
        // item 2 to item 1.
        pager.setCurrentItem(1);
        assertTrue(((BubbleToggleView) nav.getChildAt(1)).isActive());
        assertFalse(((BubbleToggleView) nav.getChildAt(2)).isActive());
    }

    /**
     * Returns the first attached fragment of the given type and fails the test when the activity
     * has none.
     */
    static <T> T page(Invitation_HomeActivity home, Class<T> type) {
        for (Object fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void designsAndPostersPagesReloadWhenTheEditorHasSaved() throws Exception {
        // Grants the storage and camera permissions before the pages are created.
        PosterTestSupport.grantAll();
        Invitation_HomeActivity home = Robolectric.buildActivity(Invitation_HomeActivity.class).setup().get();
        PosterFragment designs = page(home, PosterFragment.class);
        PosterFavoritesFragment posters = page(home, PosterFavoritesFragment.class);
        // Both pages load off the main thread; await runs the looper until both adapters exist,
        // and both must start empty.
        PosterTestSupport.await(() -> designs.gridAdapter != null && posters.workAdapter != null);
        assertEquals(0, designs.itemList.size());
        assertEquals(0, posters.itemCount);

        // what the editor's save writes, then its announcement (MakerDelayedBroadcastTask)
        new DesignDatabase(home).insert(new ItemInfo());
        // File.mkdirs returns false when the folder already exists, so this assertion also
        // requires that nothing earlier created it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        assertTrue(dir.mkdirs() && new File(dir, "Photo_1.png").createNewFile());
        // The broadcast alone must make each page reload: one database row for designs, one PNG
        // for posters.
        ActivityHelper.broadcast(Constants.ACTION_DESIGNS_CHANGED, home);
        PosterTestSupport.await(() -> designs.itemList.size() == 1 && posters.itemCount == 1);
    }

    @Test
    public void purchasesCallbackSetsThePremiumStateTheAdGatesRead() throws Exception {
        Invitation_HomeActivity home = Robolectric.buildActivity(Invitation_HomeActivity.class).setup().get();
        // A purchase whose product is the first video SKU, in purchase state 0.
        Purchase premium = new Purchase("{\"productId\":\"" + SkuList.videoSkus[0] + "\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "sig");
        home.onPurchasesUpdated(Collections.singletonList(premium));
        // The getBoolean defaults are the opposite of the expected values, false here and true
        // below, so a missing key cannot pass either check.
        assertTrue(PreferenceStore.getPreferences().getBoolean("isAdsDisabled", false));
        assertTrue(page(home, PosterCatActivity.class).adDisabled);

        // An empty purchase list clears the premium state again, both in preferences and on the
        // page.
        home.onPurchasesUpdated(Collections.emptyList());
        assertFalse(PreferenceStore.getPreferences().getBoolean("isAdsDisabled", true));
        assertFalse(page(home, PosterCatActivity.class).adDisabled);
    }

    @Test
    public void backRating_aboveThreeOpensTheStoreElseNothingAndExitLeaves() {
        Invitation_HomeActivity home = Robolectric.buildActivity(Invitation_HomeActivity.class).setup().get();
        // Drops activities started during setup so only starts made from the rating dialog are
        // seen.
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // A rating of 3 closes the dialog without starting anything.
        rating.ratingBar.setRating(3);
        rating.findViewById(R.id.btnRate).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // A rating of 4 opens the app's Play Store page and leaves the activity running.
        rating.ratingBar.setRating(4);
        rating.findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The exit button on the third dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }
}
