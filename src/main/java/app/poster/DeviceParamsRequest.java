package app.poster;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts only the device parameter.
 */
public class DeviceParamsRequest
        extends d.b.c.a.k_2 {
    public DeviceParamsRequest(PosterCatActivity posterCatActivity, int i, String str, d.b.c.t.b_2 listener, d.b.c.t.a_2 errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The device value is "1" here, the same value CategoryRequest sends.
        hashMap.put("device", "1");
        return hashMap;
    }
}
