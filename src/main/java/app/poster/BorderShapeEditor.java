package app.poster;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalmenia.invitationvideomaker.R;

import colorpicker.widget.LineColorPicker;

/**
 * The border dialog (layout zalmenia_dialog_border): a palette colour, a width and a corner
 * radius, shown live on the border view it edits; the dialog's owner reads them back
 * (getBorderColor, borderWidth, cornerRadius) when the user applies them.
 */
public class BorderShapeEditor {
    /**
     * colorIndex is an index into this array, so reordering or removing entries changes which
     * colour a stored index means.
     */
    public static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, 0xFF00BCD4, Color.BLUE, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, Color.GRAY};
    public final BorderShapeView preview;
    /**
     * Starts at 0, black, until a palette colour is picked.
     */
    public int colorIndex;
    public int borderWidth;
    public int cornerRadius;

    public BorderShapeEditor(Dialog dialog, BorderShapeView preview) {
        this.preview = preview;
        LineColorPicker picker = new LineColorPicker(dialog.getContext(), null);
        ((ViewGroup) dialog.findViewById(R.id.lay_border_color)).addView(picker,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        picker.setColors(PALETTE);
        picker.setOnColorChangedListener(new BorderColorListener(this));
        ((SeekBar) dialog.findViewById(R.id.seek_border_width)).setOnSeekBarChangeListener(new BorderWidthListener(this));
        ((SeekBar) dialog.findViewById(R.id.seek_corner_radius)).setOnSeekBarChangeListener(new CornerRadiusListener(this));
    }

    /** Keeps the palette index of the picked colour. */
    public static void saveBorderColorIndex(BorderShapeEditor editor, int color) {
        // A colour that is not in the palette leaves colorIndex unchanged. The entries are
        // distinct, so at most one matches.
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i] == color) {
                editor.colorIndex = i;
            }
        }
    }

    public static int getBorderColor(BorderShapeEditor editor) {
        return PALETTE[editor.colorIndex];
    }

    public static void saveBorderWidth(BorderShapeEditor editor, int width) {
        editor.borderWidth = width;
    }

    public static void saveCornerRadius(BorderShapeEditor editor, int radius) {
        editor.cornerRadius = radius;
    }

    public static BorderShapeView getPreview(BorderShapeEditor editor) {
        return editor.preview;
    }
}
