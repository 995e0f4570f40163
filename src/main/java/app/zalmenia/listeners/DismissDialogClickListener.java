/*
 * Cancel handler for the add-text dialog. It closes the dialog and clears isEditingText, so the
 * next confirm adds a new sticker instead of editing one.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;
    public final Dialog dialog;

    public DismissDialogClickListener(Zalmenia_MakerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.isEditingText = false;
    }
}
