/*
 * Handles a failed category request in a fixed order. It logs the message, restores
 * ActivityHelper's selected data, list and flag to their default values, and cancels every pending
 * request tagged "PosterCatActivity". Only then does it ask the activity to reload categories.
 */
package app.poster;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;

import app.invitation.maker.util.ActivityHelper;

public class CategoryErrorListener
        implements Response.ErrorListener {
    public final PosterCatActivity activity;

    public CategoryErrorListener(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("PosterCatActivity", "Error: " + error.getMessage());
        ActivityHelper.selectedData = ActivityHelper.defaultData;
        ActivityHelper.selectedList = ActivityHelper.defaultList;
        ActivityHelper.selectedFlag = ActivityHelper.defaultFlag;
        String lastR = ActivityHelper.lastR;
        String lastV = ActivityHelper.lastV;
        String lastI = ActivityHelper.lastI;
        String lastG = ActivityHelper.lastG;
        // The cancel runs before reloadCategories, so it cannot reach a request that the reload
        // enqueues afterwards.
        Invitation_AppController.getInstance().cancelPendingRequests("PosterCatActivity");
        this.activity.reloadCategories();
    }
}
