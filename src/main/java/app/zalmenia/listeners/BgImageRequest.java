/*
 * Volley string request for the background screen that adds one form parameter, device=1. The
 * activity argument is not stored.
 */
package app.zalmenia.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

import java.util.HashMap;
import java.util.Map;

public class BgImageRequest extends StringRequest {
    public BgImageRequest(Invitation_SelectBGImgActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley asks for these params only to build POST or PUT bodies, so a GET request does not
        // send them.
        Map<String, String> params = new HashMap<>();
        params.put("device", "1");
        return params;
    }
}
