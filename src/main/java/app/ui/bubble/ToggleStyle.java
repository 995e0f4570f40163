/*
 * Mutable set of appearance settings for a toggle view: icons, colours, text, sizes and padding.
 */
package app.ui.bubble;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ToggleStyle {
    public int width;
    public Drawable activeIcon;
    public Drawable inactiveIcon;
    public float iconSize;
    public int backgroundColor = Color.WHITE;
    public String text = "";
    public String title;
    public int textColor = Color.BLACK;
    public float textSize;
    public int activeColor = Color.BLUE;
    public int inactiveColor = Color.BLACK;
    /**
     * In ARGB form this is black with alpha 0x80, about half opaque.
     */
    public int rippleColor = 0x80000000;
    public float iconPaddingTop;
    public float iconPaddingBottom;
    public int padding;
}
