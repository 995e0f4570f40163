/*
 * Color picker callback that forwards every chosen color unchanged to the activity's applyColor,
 * so each change is applied as soon as it is picked.
 */
package app.zalmenia.listeners;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import colorpicker.widget.listener.ColorChangeListener;

public class MakerProgressListener implements ColorChangeListener {
    public final Zalmenia_MakerActivity activity;

    public MakerProgressListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.applyColor(color);
    }
}
