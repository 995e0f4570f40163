/*
 * Keeps the corner radius in step with a seek bar: each progress change is saved through the
 * editor and applied to its preview, which is then redrawn.
 */
package app.poster;

import android.widget.SeekBar;

public class CornerRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final BorderShapeEditor editor;

    public CornerRadiusListener(BorderShapeEditor borderShapeEditor) {
        this.editor = borderShapeEditor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for user and programmatic changes alike, because fromUser is ignored.
        BorderShapeEditor.saveCornerRadius(this.editor, progress);
        // The radius is passed as the raw int progress, so a bar at 12 gives radius 12.
        BorderShapeEditor.getPreview(this.editor).setCornerRadius(progress);
        BorderShapeEditor.getPreview(this.editor).invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing: Seek bar start tracking touch
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing: Seek bar stop tracking touch
    }
}
