/*
 * Runnable that selects the given view as the active layer in the activity when it runs, for
 * example after being posted to a handler.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerDragViewTask implements Runnable {

    public final Zalmenia_MakerActivity activity;
    public final View view;

    public MakerDragViewTask(Zalmenia_MakerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.selectLayer(view);
    }
}
