/*
 * Touch listener that clears the activity's sticker selection on every touch event. It returns
 * true to consume the event, so this view keeps receiving the rest of the gesture.
 */
package app.zalmenia.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class MakerTouchListener implements View.OnTouchListener {
    public final Zalmenia_MakerActivity activity;

    public MakerTouchListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.clearSelection();
        return true;
    }
}
