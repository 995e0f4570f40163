/*
 * Holds one text layer's settings as public fields. A config is filled either all at once through
 * the 25-argument constructor, or from the no-argument defaults and then changed with setters.
 * Because every field is public, callers may also read or write fields directly, including the
 * many that have a setter but no getter.
 */
package app.invitation.model;

import android.graphics.Color;

/**
 * Mutable settings for one text layer; fields are public and the setters do no range checks.
 * As StickerView shows them: label is the text, color the text colour, textSize the text's
 * alpha in percent, gravity the shadow colour, rotation the shadow's radius, scale the sticker's
 * rotation in degrees, posX/posY/maxWidth/height its place and size. The background is bgColor
 * (setStrokeWidth), bgAlpha 0-255 (setOpacity) and bgDrawableName (setAlignment, "0" = none).
 */
public class TextOverlayConfig {
    public int blur;
    public String label;
    public int maxWidth;
    public float posX;
    public float posY;
    public String text;
    public float scale;
    public int color;
    public int strokeColor;
    public String fontFamily;
    public int rotation;
    public int index;
    public int textSize;
    public int gravity;
    public String bgDrawableName;
    public int bgColor;
    public int bgAlpha;
    public int layer;
    public int lineSpacing;
    public int layout;
    public int height;

    /**
     * Kept as text and defaulting to "0,0"; nothing in this class parses or checks its format.
     */
    public String shadowOffset;
    public int shadowRadius;

    public String backgroundPath;
    public String fontPath;

    /**
     * The parameters come in a different order from the field declarations, and several neighbours
     * share a type, so a swapped argument still compiles. For example, posX is the eleventh
     * argument and text the last.
     */
    public TextOverlayConfig(int layer, String label, String fontFamily, int color, int textSize, int gravity,
                             int rotation, String bgDrawableName, int bgColor, int bgAlpha, float posX,
                             float posY, int maxWidth, int height, float scale, String backgroundPath, int lineSpacing,
                             int blur, int strokeColor, int layout, int index, int shadowRadius, String shadowOffset,
                             String fontPath, String text) {
        this.layer = layer;
        this.label = label;
        this.fontFamily = fontFamily;
        this.color = color;
        this.textSize = textSize;
        this.gravity = gravity;
        this.rotation = rotation;
        this.bgDrawableName = bgDrawableName;
        this.bgColor = bgColor;
        this.bgAlpha = bgAlpha;
        this.posX = posX;
        this.posY = posY;
        this.maxWidth = maxWidth;
        this.height = height;
        this.scale = scale;
        this.backgroundPath = backgroundPath;
        this.lineSpacing = lineSpacing;
        this.blur = blur;
        this.strokeColor = strokeColor;
        this.layout = layout;
        this.index = index;
        this.shadowRadius = shadowRadius;
        this.shadowOffset = shadowOffset;
        this.fontPath = fontPath;
        this.text = text;
    }

    /**
     * Defaults: opaque black text, no shadow or background, at the origin. Fields not set
     * here (scale, maxWidth, height, layer, index, blur, lineSpacing, layout, strokeColor) keep
     * Java's zero.
     */
    public TextOverlayConfig() {
        // 255 is full alpha, so any background set later starts fully opaque.
        this.bgAlpha = 255;
        this.bgColor = 0;
        // "0" = no background drawable.
        this.bgDrawableName = "0";
        this.text = "";
        this.shadowRadius = 0;
        this.fontPath = "";
        this.shadowOffset = "0,0";
        this.fontFamily = "";
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.gravity = 0;
        this.rotation = 0;
        this.label = "";
        // Going by the class comment, 100 percent alpha is what makes the default text opaque.
        this.textSize = 100;
        this.color = Color.BLACK;
        this.backgroundPath = "";
    }

    public int getTextSize() {
        return textSize;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public int getHeight() {
        return height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setShadowOffset(String shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public float getPosX() {
        return posX;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getPosY() {
        return posY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Writes bgDrawableName, so getAlignment returns exactly the value passed here.
     */
    public void setAlignment(String alignment) {
        this.bgDrawableName = alignment;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * Returns bgAlpha, the same field setOpacity writes.
     */
    public int getOpacity() {
        return bgAlpha;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    /**
     * Returns bgColor, the field setStrokeWidth writes; the separate strokeColor field is reached
     * only through setStrokeColor or direct access.
     */
    public int getStrokeWidth() {
        return bgColor;
    }

    /**
     * The background's alpha, 0 to 255, with 255 the default; no value is clamped here.
     */
    public void setOpacity(int opacity) {
        this.bgAlpha = opacity;
    }

    public String getAlignment() {
        return bgDrawableName;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.bgColor = strokeWidth;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Returns the rotation field; the separate shadowRadius field has a setter but no getter here.
     */
    public int getRotation() {
        return rotation;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    /**
     * Returns 0 for a config made with the no-argument constructor, since scale is not set there.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Writes strokeColor, which has no link to the get/setStrokeWidth pair.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }
}
