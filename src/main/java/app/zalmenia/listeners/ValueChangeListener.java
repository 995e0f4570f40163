/*
 * Passes each color that the picker widget reports, as it changes, straight to the maker
 * activity's applyShadowColor without filtering.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import colorpicker.widget.listener.ColorChangeListener;

public class ValueChangeListener implements ColorChangeListener {
    public final Zalmenia_MakerActivity activity;

    public ValueChangeListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        this.activity.applyShadowColor(color);
    }
}
