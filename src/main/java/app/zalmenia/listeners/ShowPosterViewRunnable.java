/*
 * Swaps the maker's progress layout for its content layout. GONE hides the progress view and frees
 * its space. Both layouts are static fields, so the constructor argument is not kept.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ShowPosterViewRunnable implements Runnable {
    public ShowPosterViewRunnable(Zalmenia_MakerActivity activity) {
    }

    @Override
    public void run() {
        Zalmenia_MakerActivity.progressLayout.setVisibility(View.GONE);
        Zalmenia_MakerActivity.contentLayout.setVisibility(View.VISIBLE);
    }
}
