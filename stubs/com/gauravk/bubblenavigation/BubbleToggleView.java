package com.gauravk.bubblenavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.bubble.CollapseAnimationListener;
import app.ui.bubble.PaddingRunnable;
import app.ui.bubble.ToggleStyle;
import app.ui.bubble.WidthAnimationListener;

/**
 * Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served here): one item of the
 * navigation, an icon (android:src) and a title (android:text) that shows in a tinted bubble while
 * the item is active.
 */
public class BubbleToggleView extends RelativeLayout {
    /**
     * Colours and padding are fixed here instead of being read from the layout, unlike the
     * library, whose item takes them from its own view attributes.
     */
    private final ToggleStyle style = new ToggleStyle();
    private final ImageView iconView;
    private final TextView titleView;
    private float measuredTitleWidth;
    private boolean active;

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        style.activeIcon = a.getDrawable(0);
        CharSequence title = a.getText(1);
        style.title = title == null ? "" : title.toString();
        a.recycle();
        style.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        style.activeColor = Color.parseColor("#6A1B9A");
        style.inactiveColor = Color.GRAY;

        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setImageDrawable(style.activeIcon);
        titleView = new TextView(context);
        titleView.setText(style.title);
        titleView.setSingleLine(true);
        titleView.setPadding(style.padding, 0, 0, 0);
        titleView.setTextColor(style.activeColor);
        titleView.setVisibility(View.GONE);
        row.addView(iconView);
        row.addView(titleView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        post(new PaddingRunnable(this));
        updateColors();
    }

    public static ToggleStyle getStyle(BubbleToggleView view) {
        return view.style;
    }

    public static float getMeasuredTitleWidth(BubbleToggleView view) {
        return view.measuredTitleWidth;
    }

    public static TextView getTitleView(BubbleToggleView view) {
        return view.titleView;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        updateColors();
        ValueAnimator animator = active ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        if (active) {
            titleView.setVisibility(View.VISIBLE);
            animator.addUpdateListener(new WidthAnimationListener(this));
        } else {
            animator.addUpdateListener(new CollapseAnimationListener(this));
        }
        animator.start();
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * The title's full width, at most maxWidth.
     */
    public void updateMeasurements(int maxWidth) {
        measuredTitleWidth = Math.min(titleView.getPaint().measureText(style.title) + style.padding, maxWidth);
        if (active) {
            titleView.setWidth((int) measuredTitleWidth);
        }
    }

    private void updateColors() {
        iconView.setColorFilter(active ? style.activeColor : style.inactiveColor);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(100f);
        bubble.setColor(active ? (style.activeColor & 0x00FFFFFF) | 0x33000000 : Color.TRANSPARENT);
        setBackground(bubble);
    }
}
