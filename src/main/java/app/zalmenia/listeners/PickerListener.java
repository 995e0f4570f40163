package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

/**
 * Passes the picker's selected position to the activity; the single-argument callback does
 * nothing.
 */
public class PickerListener implements l.a.h_2.a_2 {
    public final Zalmenia_MakerActivity activity;

    public PickerListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l.a.h_2 picker) {
    }

    @Override
    public void a(l.a.h_2 picker, int position) {
        this.activity.onPickerItemSelected(position);
    }
}
