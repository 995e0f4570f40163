/*
 * Keeps a text view's text inside its box by searching for the largest size between a minimum (8
 * sp by default) and a maximum. setTextSize is overridden to record the maximum and refit. The
 * fitting applies sizes through super.setTextSize, so it never overwrites that bound. Text
 * changes, resizes and a new minimum each trigger a refit.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_View;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks to fit its box: the size set with setTextSize is the largest,
 * the one set with setMinTVTextSize (sp) the smallest.
 */
public class Invitation_TVReSized extends AppCompatTextView {
    public float maxTextSize;
    public float minTextSize;

    public Invitation_TVReSized(Context context) {
        this(context, null);
    }

    public Invitation_TVReSized(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMinTVTextSize(8);
    }

    public void setMinTVTextSize(int minSp) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSp, getResources().getDisplayMetrics());
        fitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The given unit is converted to pixels here, so maxTextSize is always in px no matter how
        // callers pass the size.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /** The largest size, between the smallest and the largest, whose layout fits the box. */
    public void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (maxTextSize <= 0) {
            return;
        }
        float size = maxTextSize;
        // The search runs only when the box is known and the maximum overflows; otherwise the
        // maximum is used as is. It keeps low as the largest size seen to fit and stops once the
        // bracket is under half a pixel. For example, a minimum of 21 and a maximum of 64 try 42.5
        // first. If nothing fits, the result stays at the minimum.
        if (width > 0 && height > 0 && !fits(size, width, height)) {
            float low = minTextSize, high = maxTextSize;
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            size = low;
        }
        if (size != getTextSize()) {
            // Calls super so the fitted size does not replace the recorded maximum.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * A size fits when the text, wrapped at the box width, is no taller than the box and uses no
     * more than getMaxLines lines. For a single-line view the unwrapped text must also be no wider
     * than the box.
     */
    public boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height && layout.getLineCount() <= getMaxLines()
                && (getMaxLines() > 1 || paint.measureText(getText().toString()) <= width);
    }
}
