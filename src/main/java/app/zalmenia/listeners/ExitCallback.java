package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ExitCallback implements c.a.a.o.a_2 {
    public final Zalmenia_MakerActivity activity;

    public ExitCallback(Zalmenia_MakerActivity activity){

        this.activity = activity;
    }

    /**
     * Finishes the activity first, then calls k() on the same dialog.
     */
    @Override
    public void a(c.a.a.o dialog) {
        activity.finish();
        dialog.k();

    }
}
