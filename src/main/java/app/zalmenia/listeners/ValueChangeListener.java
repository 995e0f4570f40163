package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import k.a.a.c_2;

/**
 * Passes the widget's chosen value to the activity.
 */
public class ValueChangeListener implements c_2 {
    public final Zalmenia_MakerActivity activity;

    public ValueChangeListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        this.activity.onValueSelected(i);
    }
}
