/*
 * Click handler that calls the maker activity's applyChanges and then dismisses the dialog passed
 * to its constructor, in that order, on the same click.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ApplyChangesThenDismissListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;
    public final Dialog dialog;

public ApplyChangesThenDismissListener(Zalmenia_MakerActivity activity,Dialog dialog){
    this.activity = activity;
    this.dialog = dialog;
}
    @Override
    public void onClick(View v) {
        this.activity.applyChanges();
        this.dialog.dismiss();
    }
}
