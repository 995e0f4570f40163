/*
 * Holds the maker activity so that this picker's OK result can reach applyTextBackgroundColor.
 */
package app.zalmenia.listeners;

import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Picker listener whose OK value goes to applyTextBackgroundColor; cancelling it is only logged.
 */
public class MakerPositionDialogListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Zalmenia_MakerActivity activity;

    public MakerPositionDialogListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog picker) {
        // Cancelling only logs a line, so the text background keeps its current color.
        Log.e("PosterMAKERActivity", "onCancel: ");
    }

    @Override
    public void onOk(AmbilWarnaDialog picker, int color) {
        // MakerIntListener uses the same target, so either picker sets the same property.
        activity.applyTextBackgroundColor(color);
    }
}
