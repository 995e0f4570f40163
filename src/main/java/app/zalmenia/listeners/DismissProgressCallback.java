/*
 * Volley error listener that, on a failed request, dismisses the progress dialog held by the
 * background-selection activity. The error itself is not read.
 */
package app.zalmenia.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;

public class DismissProgressCallback implements Response.ErrorListener {
    public final Invitation_SelectBGImgActivity activity;

    public DismissProgressCallback(Invitation_SelectBGImgActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any throwable from looking up or dismissing the dialog is ignored, so a missing or
        // already closed dialog cannot crash this path.
        try {
            Invitation_SelectBGImgActivity.getProgressDialog(this.activity).dismiss();
        } catch (Throwable th) {
        }

    }
}
