/*
 * Volley error handler for template requests. It logs the error message and closes the activity's
 * progress dialog if one is showing.
 */
package app.zalmenia.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

public class TemplateErrorListener implements Response.ErrorListener {
    public final Invitation_TemplateActivity activity;

    public TemplateErrorListener(Invitation_TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("TemplateActivity", "Error: " + volleyError.getMessage());
        // An exception thrown while dismissing is printed and not rethrown, so the error callback
        // always returns normally.
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
