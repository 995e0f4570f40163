/*
 * Shows art categories as a tabbed pager and as a vertical list of category rows, both built from
 * the static bgImages list. When a view is created it wires the list, pager and tabs, then either
 * builds pages at once from cached categories or sends a POST for stickers through the app
 * controller's request queue. setupPages makes one page and one row per category, in the same
 * order, then attaches the list adapter, the click handler and an end-of-scroll listener. Static
 * helpers give the listener classes access to the fragment's members.
 */
package app.poster;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.invitation.ui.SnapAdapter;
import com.android.volley.Request;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGMainImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_DataProvider;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.google.android.material.tabs.TabLayout;

import app.invitation.maker.listener.ArtHostCallback;
import app.invitation.maker.listener.EndlessScrollListener;
import app.invitation.maker.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class InvitationArtFragment extends Fragment {
    /**
     * This is static, so loaded categories outlive a fragment instance, and a later view skips the
     * request.
     */
    public static ArrayList<ZalmeNia_BGMainImage> bgImages;
    /**
     * This is set on each view creation; the cast throws ClassCastException if the host activity
     * does not implement ArtHostCallback.
     */
    public static ArtHostCallback hostCallback;
    public SnapAdapter adapter;
    public ZalmeNia_DataProvider dataProvider;
    public ArrayList<Object> items;
    public LinearLayoutManager layoutManager;
    public ArtPagerAdapter pagerAdapter;
    public RecyclerView recyclerView;
    public EndlessScrollListener scrollListener;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The pager adapter is backed by two parallel lists, so each page must be added at the same
     * index as its title.
     */
    public class ArtPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public List<String> titles;

        public ArtPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public InvitationArtFragment() {
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.invitation_rootart_frag, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.overlay_artwork);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ProgressBar progressBarView = v.findViewById(R.id.loading_view);
        hostCallback = (ArtHostCallback) getActivity();
        RelativeLayout rl_ad = (RelativeLayout) v.findViewById(R.id.rl_ad);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tabs take their labels from getPageTitle once setupPages gives the pager an adapter.
        tabLayout.setupWithViewPager(viewPager);

        // With no cached categories, only the request is sent here and no pages are built in this
        // call.
        if (bgImages != null) {
            setupPages();
        }
        else {
            loadStickers();
        }
        return v;
    }

    public final void loadStickers() {
        // The request and both listeners receive this fragment; the URL is baseUrl followed by
        // "sticker".
        StickerRequest stickerRequest = new StickerRequest(this, Request.Method.POST, ActivityHelper.baseUrl + "sticker", new StickerSuccessListener(this), new StickerErrorListener(this));
        Invitation_AppController.getInstance().addToRequestQueue(stickerRequest, "Fragment_Get_Stickers");   //使用singleton函数
    }

    public final void setupPages() {
        // Each call makes a new adapter, so pages from an earlier call are replaced, not appended
        // to.
        pagerAdapter = new ArtPagerAdapter(getChildFragmentManager());
        // A view made again on this instance builds its rows afresh.
        items.clear();
        // Category i becomes page i, tab title i and row i. An empty bgImages gives no pages and
        // no rows.
        for (int i = 0; i < bgImages.size(); i++) {
            ArtFragment fragment = new ArtFragment();
            // The page gets only its index into bgImages, not the category data.
            fragment.setPosition(i);
            pagerAdapter.fragments.add(fragment);
            pagerAdapter.titles.add(bgImages.get(i).getCategoryName());
            items.add(new Invitation_SnapInfo(1, bgImages.get(i).getCategoryName(), bgImages.get(i).getCategoryList()));
        }
        viewPager.setAdapter(pagerAdapter);
        dataProvider = new ZalmeNia_DataProvider();
        dataProvider.setItems(items);

        if (items != null) {
            adapter = new SnapAdapter(getActivity(), dataProvider.getItems(), recyclerView, 0);
            recyclerView.setAdapter(adapter);
            adapter.callback = new ItemClickHandler(this);

            scrollListener = new EndlessScrollListener(layoutManager);
            scrollListener.endCallback = new ScrollEndCallback(this);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * This shows a loading row, then posts ProgressHideRunnable to run after 3000 ms on the
     * current thread's looper. The adapter must already exist, so call this only after setupPages.
     */
    public static void scheduleReload(final InvitationArtFragment instance) {
        instance.adapter.showLoadingItem();
        new Handler().postDelayed(new ProgressHideRunnable(instance), 3000L);
    }

    /**
     * These static accessors let the listener classes reach the fragment's members.
     */
    public static void runSetupPages(InvitationArtFragment instance) {
        instance.setupPages();
    }

    public static void runLoadStickers(InvitationArtFragment instance) {
        instance.loadStickers();
    }

    public static SnapAdapter getAdapter(InvitationArtFragment instance) {
        return instance.adapter;
    }

    public static ZalmeNia_DataProvider getDataProvider(InvitationArtFragment instance) {
        return instance.dataProvider;
    }

    public static EndlessScrollListener getScrollListener(InvitationArtFragment instance) {
        return instance.scrollListener;
    }
}
