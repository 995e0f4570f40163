/*
 * Builds the sticker list request as a Volley StringRequest whose form body holds a single field.
 * The caller supplies the method, URL and both listeners, and the fragment is kept beside them.
 */
package app.poster;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The sticker list request; it posts only the device parameter.
 */
public class StickerRequest extends StringRequest {
    public final InvitationArtFragment fragment;

    public StickerRequest(InvitationArtFragment fragment, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Volley form-encodes this map into the body of a POST or PUT, and the value is sent as
        // the string "1".
        params.put("device", "1");
        return params;
    }
}
