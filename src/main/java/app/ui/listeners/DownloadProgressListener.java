package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.DataListener;
import d.h.Progress;

/**
 * A listener to handle the progress of the download of the video on the ZalmeNia_StatusPlayerActivity
 * @see DataListener
 */

public class DownloadProgressListener implements DataListener {

    public final ZalmeNia_StatusPlayerActivity activity;
    public DownloadProgressListener(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress progress) {
        // Multiplying before dividing with a long keeps precision, for example 512 of 2048 gives
        // 25; a zero total throws.
        int percent = (int) (progress.currentBytes * 100L / progress.totalBytes);
        this.activity.pbDownload.setProgress(percent);
        this.activity.tvPercentage.setText(percent + "%");
    }
}
