package colorpicker.widget.listener;

/**
 * Stand-in for the line colour picker (not served here): told the colour a user picks.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
