/*
 * On a tap, starts a sticker download if the network is connected and the adapter is not busy.
 * Otherwise a toast explains why nothing happened. The adapter's ready flag works as a lock
 * allowing one download at a time: it is cleared here and set again by DownloadCallback.
 */
package app.invitation.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.maker.util.ActivityHelper;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final StickerAdapter.ViewHolder holder;
    public final Invitation_BGImage image;
    public final String category;

    public DownloadClickListener(StickerAdapter adapter, StickerAdapter.ViewHolder holder, Invitation_BGImage image, String category) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Activity activity;
        String msg;
        if (!Invitation_Methods.isNetworkConnected()) {
            activity = adapter.activity;
            msg = "No Internet Connection!!!";
        } else if (adapter.ready) {
            // Clearing ready before the download starts makes later taps on any row show "Please
            // wait.." until the callback resets it.
            adapter.ready = false;
            holder.progressBar.setVisibility(View.VISIBLE);
            String mDownloadUrl = ActivityHelper.baseDir + "/" + image.getImageUrl();
            // The target folder is the stored directory, then "cat", then the category, which is
            // the same folder ApplyClickListener checks. The file name comes from the download
            // URL.
            String filePath = adapter.storage.getString(ActivityHelper.dirKey) + "/cat/" + category + "/";
            File file = new File(filePath);
            adapter.download(mDownloadUrl, file.getPath(), StickerAdapter.getFileName(mDownloadUrl));
            // Returns early, so the toast below appears only in the two refusal cases.
            return;
        } else {
            activity = adapter.activity;
            msg = "Please wait..";
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
