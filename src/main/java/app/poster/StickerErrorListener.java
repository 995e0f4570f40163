package app.poster;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;

import app.invitation.maker.util.ActivityHelper;

/**
 * A failed sticker request is asked once more of the saved server when that is another one;
 * otherwise the user is told.
 */
public class StickerErrorListener implements Response.ErrorListener {
    public final InvitationArtFragment fragment;

    public StickerErrorListener(InvitationArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before the retry below is queued.
        Invitation_AppController.getInstance().cancelPendingRequests("Fragment_Get_Stickers");
        // A detached fragment gets neither a retry nor a toast.
        if (fragment.getActivity() == null) {
            return;
        }
        // The retry makes baseUrl equal savedBaseUrl, so a second failure shows the toast instead
        // of retrying again.
        if (!ActivityHelper.baseUrl.equals(ActivityHelper.savedBaseUrl)) {
            ActivityHelper.baseUrl = ActivityHelper.savedBaseUrl;
            InvitationArtFragment.runLoadStickers(fragment);
        } else {
            Toast.makeText(fragment.getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
