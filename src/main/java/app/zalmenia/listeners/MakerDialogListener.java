package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Picker listener whose OK value goes to applyBackgroundColor; cancelling the picker does nothing.
 */
public class MakerDialogListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Zalmenia_MakerActivity activity;

    public MakerDialogListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {

    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        activity.applyBackgroundColor(color);
    }
}
