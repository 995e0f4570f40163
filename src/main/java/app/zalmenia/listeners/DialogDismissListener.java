/*
 * Click handler that dismisses the dialog it was built with. Only the dialog is stored, and the
 * activity argument is dropped.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Zalmenia_MakerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
