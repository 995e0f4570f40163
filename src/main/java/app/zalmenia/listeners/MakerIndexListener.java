package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import k.a.a.c_2;

/**
 * Forwards a selected color value to the maker activity.
 */
public class MakerIndexListener implements c_2 {


    public final Zalmenia_MakerActivity activity;

    public MakerIndexListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int colorOnly) {
        activity.applyColor(colorOnly);
    }
}
