package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.d_2;
import d.h.i_2;

/**
 * A listener to handle the progress of the download of the video on the ZalmeNia_StatusPlayerActivity
 * @see d_2
 */

public class DownloadProgressListener implements d_2 {

    public final ZalmeNia_StatusPlayerActivity activity;
    public DownloadProgressListener(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(i_2 progress) {
        // Multiplying before dividing with a long keeps precision, for example 512 of 2048 gives
        // 25; a zero total throws.
        int percent = (int) (progress.a * 100L / progress.b);
        this.activity.pbDownload.setProgress(percent);
        this.activity.tvPercentage.setText(percent + "%");
    }
}
