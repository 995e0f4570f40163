/*
 * Parses the key response with Gson, stores the key in the static PosterCatActivity.keyJson and
 * forwards it to onKeyReceived. A parse failure is only printed; onKeyReceived is then not called
 * and keyJson keeps its earlier value.
 */
package app.poster;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Key;

public class KeyResponseListener
        implements Response.Listener<String> {
    public final PosterCatActivity activity;

    public KeyResponseListener(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            String keyJson = PosterCatActivity.keyJson = new Gson().fromJson(response, Invitation_Key.class).getKey();
            this.activity.onKeyReceived(keyJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
