package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;

/**
 * Callback that calls k on the dialog it receives.
 */
public class ViewRefreshListener implements c.a.a.o.a_2 {

    public ViewRefreshListener(Zalmenia_GradientBGActivity activity) {}

    @Override
    public void a(c.a.a.o dialog) {
        dialog.k();
    }
}
