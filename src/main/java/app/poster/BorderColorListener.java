/*
 * Handles a color pick by passing the chosen id to the editor, then setting the editor's border
 * color on its preview and redrawing it.
 */
package app.poster;

import colorpicker.widget.listener.ColorChangeListener;

public class BorderColorListener implements ColorChangeListener {
    public final BorderShapeEditor editor;

    public BorderColorListener(BorderShapeEditor borderShapeEditor) {
        this.editor = borderShapeEditor;
    }

    @Override
    public void onColorChanged(int colorId) {
        BorderShapeEditor.saveBorderColorIndex(this.editor, colorId);
        // The color comes from the editor after the save, not straight from colorId.
        BorderShapeEditor.getPreview(this.editor).setBorderColor(BorderShapeEditor.getBorderColor(this.editor));
        BorderShapeEditor.getPreview(this.editor).invalidate();
    }
}
