/*
 * Task that, when the two captured Y values differ, moves the maker activity's movable layout to
 * its stored layoutY minus 50 dp.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

public class ScrollOffsetRunnable implements Runnable {


    public final Zalmenia_MakerActivity activity;


    public final float fromY;

    public final float toY;

    public ScrollOffsetRunnable(Zalmenia_MakerActivity activity, float fromY, float toY) {
        this.activity = activity;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public void run() {
        // With equal values the layout stays put; with layoutY at 400 px and 50 dp equal to 100
        // px, the layout moves to 300 px.
        if (fromY != toY) {
            activity.movableLayout.setY((activity.layoutY - Invitation_Methods.dpToPx(50)));
        }
    }
}
