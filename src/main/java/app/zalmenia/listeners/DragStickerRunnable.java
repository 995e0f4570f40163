/*
 * Task that, when run, hands the captured view to the maker activity's selectLayer, so that view
 * becomes the selected layer at the moment the task executes.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class DragStickerRunnable implements Runnable {


    public final Zalmenia_MakerActivity activity;
    public final View view;

    public DragStickerRunnable(Zalmenia_MakerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.selectLayer(view);
    }
}
