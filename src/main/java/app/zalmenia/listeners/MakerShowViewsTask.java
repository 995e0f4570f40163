/*
 * Runnable that hides the static loading layout and shows the editor layout; the constructor
 * argument is not kept.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerShowViewsTask implements Runnable {

    public MakerShowViewsTask(Zalmenia_MakerActivity activity) {
    }

    @Override
    public void run() {
        Zalmenia_MakerActivity.loadingLayout.setVisibility(View.GONE);
        Zalmenia_MakerActivity.editorLayout.setVisibility(View.VISIBLE);
    }
}
