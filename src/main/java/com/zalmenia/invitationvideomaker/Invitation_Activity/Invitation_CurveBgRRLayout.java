/*
 * Fills a shape behind this RelativeLayout's children. Each size change rebuilds the paint and a
 * path whose lower edge is a half-ellipse, and onDraw fills that path once it exists.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalmenia.invitationvideomaker.R;

public class Invitation_CurveBgRRLayout extends RelativeLayout {

  public Paint fillPaint;
  public Path outlinePath;

  public Invitation_CurveBgRRLayout(Context context, AttributeSet attrs){
    super(context, attrs);
    // A layout skips onDraw unless told it draws.
    setWillNotDraw(false);
  }

  /**
   * Painting before super.onDraw keeps the shape under the children, which are drawn later. Before
   * the first size change the path is null and nothing is filled.
   */
  public void onDraw(Canvas canvas){
    if(this.outlinePath != null){
      canvas.drawPath(this.outlinePath, this.fillPaint);
    }
    super.onDraw(canvas);
  }

  public void onSizeChanged(int w, int h, int oldw, int oldh){
    super.onSizeChanged(w, h, oldw, oldh);

    this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setColor(getResources().getColor(R.color.color_bg_layer_pallet));

    this.outlinePath = new Path();

    float arcOffsetX = w * 0.8f;
    float arcOffsetY = h * 0.8f;

    RectF rect = new RectF(-arcOffsetX, -arcOffsetY, w + arcOffsetX, h);

    this.outlinePath.lineTo(rect.left, -arcOffsetY);
    // Angle 0 is the oval's right end, and sweeping 180 degrees clockwise passes its lowest point;
    // the arc joins the current point with a line. For w=100, h=50 the oval spans (-80,-40) to
    // (180,50), so the arc runs from (180,5) through (50,50) to (-80,5).
    this.outlinePath.arcTo(rect, 0, 180, false);

    // Inverse fill paints the area outside the curved arc
    this.outlinePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
  }
}
