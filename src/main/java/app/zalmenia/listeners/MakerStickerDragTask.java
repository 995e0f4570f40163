/*
 * Runnable that selects the activity's lastStickerView as the active layer, reading the field when
 * it runs rather than when it is built.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerStickerDragTask implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public MakerStickerDragTask(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.selectLayer(this.activity.lastStickerView);
    }
}
