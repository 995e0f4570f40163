/*
 * Parses the background-thumbnail JSON with Gson into a ZalmeNia_BGThumb. It stores the thumbnail
 * list in the activity's bgImages and then builds the list adapter.
 */
package app.zalmenia.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGThumb;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class BgThumbResponseListener implements Response.Listener {
    public final Invitation_SelectBGImgActivity activity;

    public BgThumbResponseListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so Volley hands the body over as Object, and the cast expects a
        // string request.
        String json = (String) response;
        Log.e("###", json);


        try {
            // Malformed JSON, or a null result, jumps to the catch, which only prints the stack
            // trace and skips initAdapter.
            ZalmeNia_BGThumb bgThumb = new Gson().fromJson(json, ZalmeNia_BGThumb.class);
            activity.bgImages = bgThumb.getThumbnailBg();
            Invitation_SelectBGImgActivity.initAdapter(activity);
        } catch (NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
