/*
 * Runnable that clamps the maker activity's floatingView to y = 0 when it has moved above the top,
 * then simulates a tap on the activity's close button.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ScrollResetRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public ScrollResetRunnable(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.floatingView.getY() < 0.0f) {
            activity.floatingView.setY(0.0f);
        }
        Zalmenia_MakerActivity.getCloseButton(activity).performClick();
    }
}
