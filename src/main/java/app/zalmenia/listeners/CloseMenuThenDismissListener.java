/*
 * Click handler that calls the maker activity's closeMenu and then dismisses the dialog given at
 * construction. Both references are fixed then, so one instance serves one dialog.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class CloseMenuThenDismissListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;
    public final Dialog dialog;

    public CloseMenuThenDismissListener(Zalmenia_MakerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.closeMenu();
        dialog.dismiss();

    }
}
