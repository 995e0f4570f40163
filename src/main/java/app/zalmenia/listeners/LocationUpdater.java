/*
 * Reads where the maker's content view sits on screen and stores its top edge in both topOffset
 * and savedTopOffset of the owner's activity.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class LocationUpdater implements Runnable {
    public final MakerPostRunnable owner;

    public LocationUpdater(MakerPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // getLocationOnScreen writes x into slot 0 and y into slot 1.
        final int[] location = new int[2];
        owner.activity.contentView.getLocationOnScreen(location);

        owner.activity.topOffset = location[1];

        owner.activity.savedTopOffset = owner.activity.topOffset;
    }
}
