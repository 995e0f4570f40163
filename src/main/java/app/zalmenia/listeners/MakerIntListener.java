/*
 * Forwards every color the picker widget reports through onColorChanged to the maker's
 * applyTextBackgroundColor, so each reported change is applied at once.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import colorpicker.widget.listener.ColorChangeListener;

public class MakerIntListener implements ColorChangeListener {
    public final Zalmenia_MakerActivity activity;

    public MakerIntListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int newColor) {
        activity.applyTextBackgroundColor(newColor);
    }
}
