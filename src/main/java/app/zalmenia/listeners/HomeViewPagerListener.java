/*
 * Keeps the bubble navigation bar in step with the home screen's view pager: when a page is
 * selected, the item with the same index becomes the bar's active item.
 */
package app.zalmenia.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_HomeActivity;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;

public class HomeViewPagerListener implements ViewPager.OnPageChangeListener {


    public final BubbleNavigationLinearView view;

    public HomeViewPagerListener(Invitation_HomeActivity activity, BubbleNavigationLinearView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager pages and bar items must share order and count; for example, selecting page 2
        // activates the third bar item.
        view.setCurrentActiveItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
