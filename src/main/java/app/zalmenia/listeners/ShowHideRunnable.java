/*
 * Task that hides the maker activity's static overlayView and shows its static mainView, so the
 * main content is visible again once it runs.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ShowHideRunnable implements Runnable {

    public ShowHideRunnable(PanelSlideRunnable task) {}

    @Override
    public void run() {
        Zalmenia_MakerActivity.overlayView.setVisibility(View.GONE);
        Zalmenia_MakerActivity.mainView.setVisibility(View.VISIBLE);
    }
}
