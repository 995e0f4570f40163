package app.zalmenia.listeners;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

/**
 * Clears Glide's disk cache (Glide requires a background thread for it), then pauses the calling
 * thread for 100 ms.
 */
public class DelayedCacheRunnable implements Runnable {
    public final Invitation_SelectBGImgActivity activity;

    public DelayedCacheRunnable(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Glide.get(activity).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
