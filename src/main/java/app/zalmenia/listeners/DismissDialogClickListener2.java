package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;

/**
 * Closes the given dialog on click; the activity argument is not kept.
 */
public class DismissDialogClickListener2 implements View.OnClickListener {


    public final Dialog dialog;

    public DismissDialogClickListener2(Zalmenia_WorkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
