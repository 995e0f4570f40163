/*
 * Shrinks an edit field's text so each line fits the field's inner width, and refits after every
 * text change and every resize. The starting size is read once at construction and kept as the
 * upper bound. Each fit starts again from that bound, so text grows back when wide lines are
 * deleted.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_View;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The add-text dialog's input: as lines grow wider than the field their text shrinks, down to
 * a quarter of the size given in the layout.
 */
public class Invitation_AutoFitEditText extends AppCompatEditText {
    public float maxTextSize;

    public Invitation_AutoFitEditText(Context context) {
        this(context, null);
    }

    public Invitation_AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured before any fitting, so this is the layout's size in pixels. Later calls to
        // setTextSize change getTextSize but not this bound.
        maxTextSize = getTextSize();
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

    /**
     * One size is shared across all lines: a wide line lowers the size that later lines are
     * measured at. For example, with a 40 px bound, a line too wide for the field shrinks one
     * pixel at a time until it fits or the size drops to about 10.
     */
    public void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skips the fit before layout, when the width is 0, or when there is no usable starting
        // size.
        if (maxTextSize <= 0 || width <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        for (String line : getText().toString().split("\n")) {
            while (size > maxTextSize / 4 && paint.measureText(line) > width) {
                size -= 1;
                paint.setTextSize(size);
            }
        }
        // setTextSize is only called when the size really changes, which avoids redundant
        // relayouts while typing.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
