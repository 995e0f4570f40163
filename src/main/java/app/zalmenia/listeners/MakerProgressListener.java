package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import k.a.a.c_2;

/**
 * Forwards each picked colour int straight to the activity.
 */
public class MakerProgressListener implements c_2 {
    public final Zalmenia_MakerActivity activity;

    public MakerProgressListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        activity.applyColor(color);
    }
}
