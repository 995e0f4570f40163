/*
 * Volley string request whose form parameters carry a key, a fixed device value and the category
 * and post ids. The activity constructor argument is not stored.
 */
package app.zalmenia.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

import java.util.HashMap;
import java.util.Map;

public class TemplateParamsRequest extends StringRequest {
    public final String key;
    public final int categoryId;
    public final int postId;

    public TemplateParamsRequest(Invitation_TemplateActivity activity, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener,
            String key, int categoryId, int postId) {
        super(method, url, listener, errorListener);
        this.key = key;
        this.categoryId = categoryId;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these parameters for POST or PUT bodies. The ids become decimal strings, so
        // categoryId 5 and postId 12 send cat_id=5 and post_id=12 along with device=1.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("device", "1");
        params.put("cat_id", String.valueOf(categoryId));
        params.put("post_id", String.valueOf(postId));
        return params;
    }
}
