/*
 * Click handler that closes the template screen by finishing the activity it was given.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;

public class TemplateFinishClickListener implements View.OnClickListener {
    public final Invitation_TemplateActivity activity;

    public TemplateFinishClickListener(Invitation_TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
