/*
 * Ends the maker's loading state by hiding the static loading layout and showing the content
 * layout; it does not keep the activity given to the constructor.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class VisibilitySwapRunnable implements Runnable {
    public VisibilitySwapRunnable(Zalmenia_MakerActivity activity) {
    }

    @Override
    public void run() {
        Zalmenia_MakerActivity.loadingLayout.setVisibility(View.GONE);
        Zalmenia_MakerActivity.contentLayout.setVisibility(View.VISIBLE);
    }
}
