package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusPlayerActivity;

import d.h.a_2;
import d.h.b_2;

/**
 * A listener to handle the completion of the download of the video on the ZalmeNia_StatusPlayerActivity
 * @see b_2
 */

public class DownloadCompleteListener implements b_2 {

    public final ZalmeNia_StatusPlayerActivity activity;
    public DownloadCompleteListener(ZalmeNia_StatusPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void a() {
        // The progress area is hidden and the menu shown again only on success.
        this.activity.rlDownload.setVisibility(View.GONE);
        this.activity.fabMenu.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity.activity, "Download Completed.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(a_2 error) {

    }
}
