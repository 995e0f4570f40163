/*
 * Volley string request whose only form parameter is device, set to "1"; Volley sends it only for
 * methods that carry a body, such as POST.
 */
package app.poster;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeviceParamsRequest
        extends StringRequest {
    public DeviceParamsRequest(PosterCatActivity posterCatActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("device", "1");
        return hashMap;
    }
}
