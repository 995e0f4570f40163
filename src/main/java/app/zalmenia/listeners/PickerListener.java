package app.zalmenia.listeners;

import yuku.ambilwarna.AmbilWarnaDialog;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

/**
 * Passes the picker's selected color to the activity; the single-argument callback does
 * nothing.
 */
public class PickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Zalmenia_MakerActivity activity;

    public PickerListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        this.activity.applyPickedShadowColor(color);
    }
}
