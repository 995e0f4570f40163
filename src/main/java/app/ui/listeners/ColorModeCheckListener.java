package app.ui.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * A click listener to handle color or gradient choice on the text control view
 * of the Invitation_AddTextActivity.
 */

public class ColorModeCheckListener implements View.OnClickListener{

    public final Invitation_AddTextActivity activity;
    public ColorModeCheckListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checkbox's new state picks the mode: checked blends both colors, unchecked uses a
        // single color.
        if (((CheckBox) v).isChecked()) {

            // Gradient of both colors

            this.activity.useSingleColor = false;
            this.activity.applyTextGradient(this.activity.singleColor, this.activity.multiColor);
        } else {

            // Single color

            this.activity.useSingleColor = true;
            // A gradient from a color to itself draws one flat color.
            this.activity.applyTextGradient(this.activity.singleColor, this.activity.singleColor);
        }
    }
}
