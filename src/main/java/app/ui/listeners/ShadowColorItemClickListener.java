/*
 * Applies a tapped shadow color. It marks only that entry selected in color_data, refreshes
 * shadowcolorAdapter, stores the color string in shadowColor, then redraws textView with a plain
 * color and the new shadow.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

public class ShadowColorItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * A click listener for a choice of shadow color on the TextView
     * of the Invitation_AddTextActivity.
     */

    public final Invitation_AddTextActivity activity;
    public ShadowColorItemClickListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        for (int i = 0; i < this.activity.color_data.size(); i++) {
            this.activity.color_data.get(i).isSelected = false;
        }
        this.activity.color_data.get(position).isSelected = true;
        this.activity.shadowcolorAdapter.addAll(this.activity.color_data);
        // The color is read through the adapter at the same position, so the adapter and
        // color_data must match by index.
        this.activity.shadowColor = this.activity.shadowcolorAdapter.getItem(position).color;

        // Refresh TextView
        this.activity.textView.getPaint().setShader(null);
        // setShadowLayer takes radius, dx, dy and color, so shadowOffsetY serves as the blur
        // radius and shadowOffsetX as both offsets. A color string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        this.activity.textView.setShadowLayer(this.activity.shadowOffsetY, this.activity.shadowOffsetX, this.activity.shadowOffsetX, Color.parseColor(this.activity.shadowColor));
        // Removing the shader and setting singleColor drops any gradient, so the text shows in one
        // color after a shadow change.
        this.activity.textView.setTextColor(Color.parseColor(this.activity.singleColor));
        this.activity.textView.invalidate();
    }
}
