/*
 * When run, hands the maker's stickerView to selectLayer so that it becomes the selected layer.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class StickerDragRunnable2 implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public StickerDragRunnable2(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectLayer(activity.stickerView);
    }
}
