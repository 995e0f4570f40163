/*
 * Runs the home screen: a full-screen window with a four-page ViewPager kept in step with a bubble
 * bottom navigation bar. Taps on the bar scroll the pager, and page changes go to
 * HomeViewPagerListener along with the bar. A BillingManager opened in onCreate and closed in
 * onDestroy reports purchases, which are passed to PurchaseUtils.applyPremium. Pressing back opens
 * a rating dialog instead of leaving.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.zalmenia.invitationvideomaker.R;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.google.android.gms.ads.AdView;

import app.poster.PosterCatActivity;
import app.poster.PosterFragment;
import app.poster.PosterFavoritesFragment;
import app.poster.PosterBrowseFragment;
import app.zalmenia.listeners.HomeViewPagerListener;
import app.zalmenia.listeners.RatingListener;
import app.video.core.dialogs.RatingDialog;
import app.billing.BillingListener;
import app.billing.BillingManager;

import java.util.List;

import support.purchase.PurchaseUtils;

public class Invitation_HomeActivity extends AppCompatActivity implements BillingListener {
    public BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zalmenia_new_activity_main);
        AdView adView = findViewById(R.id.adView);


        // Its own billing connection, released in onDestroy; only the purchases callback is acted
        // on here.
        billingManager = new BillingManager(this, this);

        BubbleNavigationLinearView bottomNavigationView = (BubbleNavigationLinearView) findViewById(R.id.bottom_navigation_view_linear);
        // Loaded from the app assets on every onCreate and applied to the bar's labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/cabin.ttf");
        bottomNavigationView.setTypeface(typeface);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(homePagerAdapter);
        // getCount returns pageCount, which is 4, so this limit keeps all four fragments alive
        // once created instead of recreating them when the user swipes away.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new HomeViewPagerListener(this, bottomNavigationView));

        // Taps on the bar move the pager with smooth scrolling; the other direction, pager to bar,
        // goes through the listener added above.
        bottomNavigationView.setNavigationChangeListener((view, position) -> viewPager.setCurrentItem(position, true));

    }

    public void showRatingDialog() {
        RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.listener = new RatingListener(Invitation_HomeActivity.this);

        ratingDialog.show();
    }

    public void requestRatingDialog() {
        showRatingDialog();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back by itself does not finish the activity; it
        // shows a new RatingDialog each time.
        requestRatingDialog();
    }


    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseVerified() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // The ad gates of the pages, the editor and the save screen read the premium state.
        PurchaseUtils.applyPremium(this, purchases);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onDestroy that runs before the BillingManager was constructed.
        if (billingManager != null) {
            billingManager.destroy();
        }

        super.onDestroy();
    }

    public static class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Public and mutable. getItem has branches only for positions 0 to 3, so a larger count
         * would fill the extra pages through the default branch.
         */
        public static int pageCount = 4;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new PosterCatActivity();
                case 1:
                    return new PosterBrowseFragment();
                case 2:
                    return new PosterFragment();
                case 3:
                    return new PosterFavoritesFragment();
                default:
                    return new PosterCatActivity();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the index, so position 2 gives "Page 2".
            return "Page " + position;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
