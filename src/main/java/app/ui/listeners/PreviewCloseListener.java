/*
 * Close button handler that runs the given activity's onBackPressed, so closing behaves like
 * pressing back; the preview activity argument is ignored.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;

public class PreviewCloseListener implements View.OnClickListener {
    public final Activity activity;

    public PreviewCloseListener(Invitation_PreviewActivity previewActivity, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
