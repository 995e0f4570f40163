/*
 * Handles the template JSON response. It parses it with Gson into Invitation_Datas and keeps the
 * first template's texts, stickers and ratio on the template activity. It builds a download list
 * with the template image first, followed by each sticker that has a non-empty path. It then
 * prepares the hidden .PosterResorces folder under DCIM and queues every URL with MediaDownloader,
 * and TemplateDownloadListener takes over once saving ends.
 */
package app.zalmenia.listeners;

import android.os.Environment;
import android.util.Log;

import com.android.volley.Response;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Datas;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;

import app.invitation.maker.util.ActivityHelper;
import com.invitation.maker.utils.MediaDownloader;

public class TemplateResponseListener implements Response.Listener {

    public final Invitation_TemplateActivity activity;

    public TemplateResponseListener(Invitation_TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the body arrives as Object, and the cast expects a string
        // request.
        String json = (String) response;
        Log.e("###", json);
        try {
            Invitation_Datas templateData = new Gson().fromJson(json, Invitation_Datas.class);
            // This new list is replaced right away by getData(); an empty result makes get(0)
            // below throw, which ends in the catch.
            activity.templates = new ArrayList<Invitation_Co>();
            activity.templates = templateData.getData();
            activity.texts = activity.templates.get(0).getTexts();
            activity.stickers = activity.templates.get(0).getStickers();

            // add images path for downloading
            Invitation_Co firstTemplate = activity.templates.get(0);
            activity.ratio = firstTemplate.getRatio();
            activity.downloadUrls = new ArrayList<>();
            // The template path is queued as is, while sticker paths get ActivityHelper.baseUrl in
            // front. This order, template first, is what TemplateDownloadListener relies on when
            // mapping the saved paths back.
            activity.downloadUrls.add(firstTemplate.getPath());

            new StringBuilder().append("==").append(activity.stickers.size());
            for (int i = 0; i < activity.stickers.size(); i++) {
                // A sticker with an empty path gets no URL, so 3 stickers with one empty path give
                // 3 URLs in all, the template included.
                if (!activity.stickers.get(i).getPath().equals("")) {
                    activity.downloadUrls.add(ActivityHelper.baseUrl + activity.stickers.get(i).getPath());
                }
            }

            // download required
            String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.PosterResorces/";
            File directory = new File(destination);
            if (directory.exists()) {
                // An existing folder is passed to clearFolder before the download starts.
                activity.clearFolder(directory);
            }
            // mkdir creates the folder when it is absent and returns false without error when it
            // already exists.
            directory.mkdir();

            MediaDownloader.getInstance(activity.getApplicationContext()).enqueue(new MediaDownloader
                    .DownloadRequest(this, MediaDownloader.RequestType.DOWNLOAD, activity.downloadUrls,
                    destination, new TemplateDownloadListener(this)));

        } catch (JsonSyntaxException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Nothing is downloaded, so the screen is not left waiting.
            activity.progressDialog.dismiss();
        }
    }
}
