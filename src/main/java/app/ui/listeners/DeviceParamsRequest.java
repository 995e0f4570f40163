package app.ui.listeners;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_StickerActivity;

import java.util.HashMap;
import java.util.Map;

import d.b.c.a.k_2;
import d.b.c.t.a_2;
import d.b.c.t.b_2;

public class DeviceParamsRequest extends k_2 {

    // A request for the background thumbnail, which sends the "device" parameter.

    public DeviceParamsRequest(Invitation_StickerActivity activity, int method, String url, b_2 response_listener, a_2 error_handler) {
        // The activity argument is not stored; only the request fields reach the superclass.
        super(method, url, response_listener, error_handler);
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> params = new HashMap<>();
        // The same single parameter is sent on every request, whatever the URL or method.
        params.put("device", "1");
        return params;
    }
}
