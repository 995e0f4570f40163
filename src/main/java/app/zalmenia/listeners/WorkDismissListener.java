package app.zalmenia.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

/**
 * Once loading ends, attaches the built adapter to the grid and toggles the empty layout.
 */
public class WorkDismissListener implements DialogInterface.OnDismissListener {


    public final Zalmenia_WorkActivity activity;

    public WorkDismissListener(Zalmenia_WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.gridView.setAdapter(activity.workAdapter);
        // Show the empty layout only when there is nothing to list
        if (activity.itemCount == 0) {
            Zalmenia_WorkActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
        } else {
            Zalmenia_WorkActivity.getEmptyLayout(activity).setVisibility(View.GONE);
        }
    }
}
