package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.zalmenia.invitationvideomaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.poster.PosterTestSupport;
import app.video.core.dialogs.RatingDialog;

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

        nav.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertTrue(((BubbleToggleView) nav.getChildAt(1)).isActive());
        assertFalse(((BubbleToggleView) nav.getChildAt(2)).isActive());
    }

    @Test
    public void backRating_aboveThreeOpensTheStoreElseNothingAndExitLeaves() {
        Invitation_HomeActivity home = Robolectric.buildActivity(Invitation_HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        rating.ratingBar.setRating(3);
        rating.findViewById(R.id.btnRate).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        rating = (RatingDialog) ShadowDialog.getLatestDialog();
        rating.ratingBar.setRating(4);
        rating.findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }
}
