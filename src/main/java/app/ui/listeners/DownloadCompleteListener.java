package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.Result;
import d.h.ResultListener;

/**
 * A listener to handle the completion of the download of the video on the ZalmeNia_StatusPlayerActivity
 * @see ResultListener
 */

public class DownloadCompleteListener implements ResultListener {

    public final ZalmeNia_StatusPlayerActivity activity;
    public DownloadCompleteListener(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinished() {
        // The progress area is hidden and the menu shown again only on success.
        this.activity.rlDownload.setVisibility(View.GONE);
        this.activity.fabMenu.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity.activity, "Download Completed.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Result error) {
        // A failed download offers the download button again.
        this.activity.rlDownload.setVisibility(View.GONE);
        this.activity.imgDownload.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity.activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
