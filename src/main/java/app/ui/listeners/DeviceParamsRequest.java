/*
 * Volley string request that always adds the parameter device=1. The given listeners receive the
 * response or the error, and the activity argument is not kept.
 */
package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_StickerActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DeviceParamsRequest extends StringRequest {

    // A request for the background thumbnail, which sends the "device" parameter.

    public DeviceParamsRequest(Invitation_StickerActivity activity, int method, String url, Response.Listener response_listener, Response.ErrorListener error_handler) {
        super(method, url, response_listener, error_handler);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley encodes this map as the request body, so the pair reaches the server only for
        // methods that send a body, such as POST.
        Map<String, String> params = new HashMap<>();
        params.put("device", "1");
        return params;
    }
}
