/*
 * Handles a failed request for the background list. It logs the error and copies the saved file,
 * base URL and layer back into the active fields of ActivityHelper. It then cancels the requests
 * queued under the "BackgrounImageActivity" tag and reloads the background list on the same
 * activity.
 */
package app.zalmenia.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;

import app.invitation.maker.util.ActivityHelper;

public class BgImageErrorListener implements Response.ErrorListener {
    public final Invitation_SelectBGImgActivity activity;

    public BgImageErrorListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("BackgrounImageActivity", "Error: " + error.getMessage());
        ActivityHelper.activeFile = ActivityHelper.savedFile;
        ActivityHelper.baseUrl = ActivityHelper.savedBaseUrl;
        ActivityHelper.activeLayer = ActivityHelper.savedLayer;
        String key = ActivityHelper.cacheKey;
        String value = ActivityHelper.cacheValue;
        String id = ActivityHelper.cacheId;
        String group = ActivityHelper.cacheGroup;
        // Cancelling by tag drops any other pending request that carries this tag before
        // reloadBackgrounds runs.
        Invitation_AppController.getInstance().cancelPendingRequests("BackgrounImageActivity");
        Invitation_SelectBGImgActivity.reloadBackgrounds(activity);
    }

}
