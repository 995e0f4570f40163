/*
 * One listener serves four seek bars, chosen by view id. Two bars set shadow radius and offset,
 * one sets text size and one sets opacity. Both shadow bars rebuild the shadow layer from the
 * shared shadowOffsetY, shadowOffsetX and shadowColor fields, so moving one keeps the other's
 * setting.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;
import com.zalmenia.invitationvideomaker.R;

public class TextSeekBarListener implements SeekBar.OnSeekBarChangeListener{

    /**
     * A seek bar listener on the Invitation_AddTextActivity for shadow offsets, text size and
     * text opacity.
     */

    public final Invitation_AddTextActivity activity;
    public TextSeekBarListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            // Integer division applies here: progress 0 to 4 gives 0, and 25 gives 5. The result
            // becomes the blur radius in setShadowLayer.
            case R.id.shadowRadiosSeekBar:

                // Change shadow radius control.

                this.activity.shadowOffsetY = progress/5;

                // Refresh TextView
                this.activity.textView.setShadowLayer(this.activity.shadowOffsetY, this.activity.shadowOffsetX, this.activity.shadowOffsetX, Color.parseColor(this.activity.shadowColor));
                this.activity.textView.invalidate();

                break;
            // The offset is progress/5 - 10, so progress 0 gives -10, 50 gives 0 and 100 gives 10.
            // The same value is used for both the x and y offsets.
            case R.id.shadwoXYSeekBar:

                // Change shadow offset control.

                this.activity.shadowOffsetX = progress/5 -10;

                // Refresh TextView
                this.activity.textView.setShadowLayer(this.activity.shadowOffsetY, this.activity.shadowOffsetX, this.activity.shadowOffsetX, Color.parseColor(this.activity.shadowColor));
                this.activity.textView.invalidate();

                break;
            case R.id.seekBar:

                // Change TextView size.

                this.activity.gradientHeight = progress;
                // progress is used directly as the text size in scaled pixels and is also stored
                // in gradientHeight.
                this.activity.textView.setTextSize(this.activity.gradientHeight);

                break;
            case R.id.textOpacitySeekBar:

                // Change TextView opacity.

                try {
                    // Dividing by 100 maps progress to alpha; for example, 40 gives 0.4 and 100
                    // gives fully opaque.
                    this.activity.textView.setAlpha(progress / 100.0f);
                } catch (Exception ignored) {
                }

                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
