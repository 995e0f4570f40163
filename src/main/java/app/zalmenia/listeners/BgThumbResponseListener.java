package app.zalmenia.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGThumb;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Volley success handler that parses the background thumbnail list and hands it to the selection
 * screen.
 */
public class BgThumbResponseListener implements Response.Listener {
    public final Invitation_SelectBGImgActivity activity;

    public BgThumbResponseListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response1 = (String) response;
        Log.e("###", response1);


        // A malformed body or a missing field is logged and dropped, so the adapter is not rebuilt
        // on bad data.
        try {
            ZalmeNia_BGThumb bgthumb = new Gson().fromJson(response1, ZalmeNia_BGThumb.class);
            activity.bgImages = bgthumb.getThumbnailBg();
            Invitation_SelectBGImgActivity.initAdapter(activity);
        } catch (NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
