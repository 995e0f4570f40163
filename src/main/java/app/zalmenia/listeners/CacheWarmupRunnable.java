/*
 * Clears Glide's in-memory image cache for the maker activity and then pauses the running thread
 * for 100 ms. Any throwable, interruption included, is only printed.
 */
package app.zalmenia.listeners;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class CacheWarmupRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public CacheWarmupRunnable(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Glide.get(activity).clearMemory();
            Thread.sleep(100L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
