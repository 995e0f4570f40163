/*
 * Finishes a template load after its files are saved. It closes the progress dialog, writes each
 * saved path back onto the template and sticker objects, and checks that the template file exists
 * and is not empty. It then opens the maker screen: directly, or through TemplateMakerStarter once
 * an ad closes, when ads are not skipped and enough time has passed since the stored time. A save
 * failure only logs and closes the dialog.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import com.invitation.maker.utils.MediaDownloader;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdHelper;
import d.i.ads.store.PreferenceStore;

public class TemplateDownloadListener implements MediaDownloader.DownloadListener {
    public final TemplateResponseListener owner;

    public TemplateDownloadListener(TemplateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSaveSuccess(MediaDownloader.DownloadRequest request, ArrayList<String> paths) {
        try {
            // The dialog is dismissed only if it exists and is showing, and an exception thrown
            // while dismissing is printed without stopping path handling.
            if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
                owner.activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(MediaDownloader.class.getSimpleName(), "Image save success news ");
        try {
            // Paths come back in request order: index 0 is the template image, then the stickers
            // that have a path (TemplateResponseListener skips the others).
            for (int i = 0, stickerIndex = 0; i < paths.size(); i++) {
                // Only the first saved path belongs to the template, and every later path goes to
                // a sticker.
                if (i == 0) {
                    owner.activity.templates.get(i).setPath(paths.get(i));
                } else {
                    while (owner.activity.stickers.get(stickerIndex).getPath().equals("")) stickerIndex++;
                    // Stickers with empty paths were never downloaded, so they are skipped to keep
                    // paths and stickers aligned. For example, sticker paths "a", "", "b" with
                    // saved paths [T, A, B] give sticker 0 the path A and sticker 2 the path B.
                    owner.activity.stickers.get(stickerIndex++).setPath(paths.get(i));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // More saved paths than non-empty stickers runs past the list, and the method then
            // returns without opening the maker.
            e.printStackTrace();
            return;
        }

        // Only the template file is checked: a missing or zero-length file is logged and nothing
        // starts.
        File templateFile = new File(owner.activity.templates.get(0).getPath());
        if (!templateFile.exists()) {
            Log.d("not exist", "not exist");
        } else if (templateFile.length() == 0) {
            Log.d("File Empty", "File does not have any content");
        } else {
            Intent i = null;
            if (!owner.activity.skipAd) {
                long currentTimeMillis = System.currentTimeMillis();
                owner.activity.getApplicationContext();
                // An ad is shown only when more than AdHelper.reloadIntervalMillis ms have passed
                // since the stored last time.
                if ((currentTimeMillis - PreferenceStore.getTimestamp() > AdHelper.reloadIntervalMillis)) {
                    // An elapsed time exactly equal to the interval counts as too soon. Returning
                    // here leaves the launch to TemplateMakerStarter, which builds the same intent
                    // once the ad closes.
                    AdHelper.getInstance().show(new TemplateMakerStarter(this));
                    return;
                } else {
                    i = new Intent(owner.activity, Zalmenia_MakerActivity.class);
                }
            } else {
                i = new Intent(owner.activity, Zalmenia_MakerActivity.class);
            }
            // These extras match those in TemplateMakerStarter, so the maker receives the same
            // data whichever path starts it.
            i.putParcelableArrayListExtra("template", owner.activity.templates);
            i.putParcelableArrayListExtra("text", owner.activity.texts);
            i.putParcelableArrayListExtra("sticker", owner.activity.stickers);
            i.putExtra("profile", "Background");
            i.putExtra("catId", 1);
            i.putExtra("loadUserFrame", false);
            i.putExtra("sizeposition", 0);
            i.putExtra("ratio", owner.activity.ratio);
            i.putExtra("Temp_Type", "MY_TEMP");
            owner.activity.startActivity(i);
        }
    }

    @Override
    public void onSaveFailure(MediaDownloader.DownloadError error) {
        // A failure neither retries nor opens the maker, and only the progress dialog is closed.
        Log.d(MediaDownloader.class.getSimpleName(), "Image save fail news " + error);
        try {
            if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
                owner.activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
