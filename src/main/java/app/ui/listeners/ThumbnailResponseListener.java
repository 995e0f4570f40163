/*
 * Handles the background-thumbnail response on the sticker screen. It closes the shared progress
 * dialog, parses the JSON into ZalmeNia_BGThumb with Gson, stores its thumbnail background in the
 * static thumbnail_bg, then calls loadStickerData. Malformed JSON or a null value stops this path
 * and only prints the stack trace.
 */
package app.ui.listeners;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGThumb;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_StickerActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ThumbnailResponseListener implements Response.Listener {

    // A listener, which is informing about thumbnail (BGThumb) response
    // on the Invitation_StickerActivity.

    public final Invitation_StickerActivity activity;
    public ThumbnailResponseListener(Invitation_StickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The listener type is raw, so the result arrives as an Object. The cast sits outside the
        // try.
        String response = (String) result;
        try {
            Invitation_Methods.pDialog.dismiss();

            Gson parser = new Gson();
            ZalmeNia_BGThumb bgThub = parser.fromJson(response, ZalmeNia_BGThumb.class);

            // An empty response makes fromJson return null, so getThumbnailBg throws
            // NullPointerException, which is caught below, and stickers are not loaded.
            Invitation_StickerActivity.thumbnail_bg = bgThub.getThumbnailBg();
            this.activity.loadStickerData();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
