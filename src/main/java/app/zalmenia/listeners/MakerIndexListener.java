/*
 * Color picker listener that passes each reported color int straight to the maker activity's
 * applyColor, with no conversion or filtering.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import colorpicker.widget.listener.ColorChangeListener;

public class MakerIndexListener implements ColorChangeListener {


    public final Zalmenia_MakerActivity activity;

    public MakerIndexListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.applyColor(color);
    }
}
