package app.zalmenia.listeners;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

/**
 * Clears Glide's memory cache, then pauses the calling thread for 100 ms.
 */
public class DelayedCacheRunnable implements Runnable {
    public final Invitation_SelectBGImgActivity activity;

    public DelayedCacheRunnable(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only InterruptedException is caught, so any other exception from Glide propagates to the
        // caller.
        try {
            Glide.get(activity).clearMemory();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
