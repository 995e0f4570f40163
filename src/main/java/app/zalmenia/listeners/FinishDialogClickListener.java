/*
 * Click handler for a button inside a dialog. It finishes the maker activity first and then
 * dismisses the dialog it was built with.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class FinishDialogClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;
    public final Dialog dialog;

    public FinishDialogClickListener(Zalmenia_MakerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
