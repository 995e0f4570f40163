/*
 * Handles a tap in the text color list. It marks the entry selected, stores its color in one of
 * two color slots, repaints textView through applyTextGradient and tints the two color buttons.
 * gradientEnabled picks the slot being edited, and useSingleColor decides between a plain color
 * and a gradient from singleColor to multiColor.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

public class TextColorItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * A click listener of the color item on the text control view
     * of the Invitation_AddTextActivity.
     */

    public final Invitation_AddTextActivity activity;
    public TextColorItemClickListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("check", "in textcolor text" + position);
        for (int i = 0; i < this.activity.color_data.size(); i++) {
            this.activity.color_data.get(i).isSelected = false;
        }
        this.activity.color_data.get(position).isSelected = true;
        this.activity.colorAdapter.addAll(this.activity.color_data);

        // When gradientEnabled is true the picked color goes to singleColor; otherwise it goes to
        // multiColor.
        if (this.activity.gradientEnabled) {
            this.activity.singleColor = this.activity.colorAdapter.getItem(position).color;
        } else {
            this.activity.multiColor = this.activity.colorAdapter.getItem(position).color;
        }

        // Set text color
        String startColor;
        String endColor;

        // Example: with singleColor "#FF0000", multiColor "#0000FF" and useSingleColor false, the
        // text gets a red-to-blue gradient. With useSingleColor true, both ends are red.
        if(this.activity.useSingleColor){
            startColor = this.activity.singleColor;
            endColor = this.activity.singleColor;
        } else {
            startColor = this.activity.singleColor;
            endColor = this.activity.multiColor;
        }

        this.activity.applyTextGradient(startColor, endColor);

        // Tint the color buttons

        try {
            // If either string cannot be parsed, the remaining tint is skipped, while the text
            // color already applied stays.
            this.activity.btn_singleColor.setColorFilter(Color.parseColor(this.activity.singleColor));
            this.activity.btn_multiColor.setColorFilter(Color.parseColor(this.activity.multiColor));
        } catch (Exception ignored) {
        }
    }
}
