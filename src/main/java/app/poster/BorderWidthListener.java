/*
 * Keeps the border width in step with a seek bar: each progress change is saved through the editor
 * and applied to its preview, which is then redrawn.
 */
package app.poster;

import android.widget.SeekBar;

public class BorderWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final BorderShapeEditor editor;

    public BorderWidthListener(BorderShapeEditor borderShapeEditor) {
        this.editor = borderShapeEditor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every progress change, from drags and from setProgress alike, because
        // fromUser is not checked.
        BorderShapeEditor.saveBorderWidth(this.editor, progress);
        // The preview takes the width as a float, so progress 7 becomes 7.0f.
        BorderShapeEditor.getPreview(this.editor).setBorderWidth((float) progress);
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
