/*
 * Draws a stroked rounded rectangle inside the view's bounds. The setters store the colour, width
 * and corner radius, and onDraw uses them. The setters do not redraw the view, so new values
 * appear on its next draw.
 */
package app.poster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded-rectangle outline along the view's edges, e.g. a border over the poster that
 * BorderShapeEditor edits.
 */
public class BorderShapeView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float borderWidth;
    public int cornerRadius;

    public BorderShapeView(Context context) {
        this(context, null);
    }

    public BorderShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE draws only the outline and leaves the inside transparent.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        paint.setStrokeWidth(width);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative width draws nothing.
        if (borderWidth <= 0) {
            return;
        }
        // A stroke is centred on its path, so the rectangle is inset by half the width. For
        // example, a width of 8 gives an inset of 4, which puts the outer edge of the stroke on
        // the view's edge.
        float inset = borderWidth / 2;
        canvas.drawRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), cornerRadius, cornerRadius, paint);
    }
}
