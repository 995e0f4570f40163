/*
 * Volley string request whose form parameters carry the supplied key, a fixed device flag and
 * package name, and the activity's current category id and ratio.
 */
package app.poster;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequest
        extends StringRequest {
    public final PosterCatActivity activity;
    public final String key;

    public CategoryRequest(PosterCatActivity posterCatActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String key) {
        super(method, url, listener, errorListener);
        this.activity = posterCatActivity;
        this.key = key;
    }

    /**
     * Volley calls this while building the request body, so cat_id and ratio are read from the
     * activity at send time, not when the request object is created.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", this.key);
        hashMap.put("device", "1");
        hashMap.put("package", "com.invitationcard.greetingcard.makerapp");
        hashMap.put("cat_id", String.valueOf(PosterCatActivity.getCatId(this.activity)));
        hashMap.put("ratio", PosterCatActivity.getRatio(this.activity));
        return hashMap;
    }
}
