package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for DrawerBehavior (com.infideap.drawerbehavior, not served here): a DrawerLayout whose
 * content shrinks to the set scale, rounds its corners to the set radius and lifts to the set
 * elevation while the start drawer opens.
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    private float viewScale = 1f;
    private float radius;
    private float viewElevation;

    public AdvanceDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                applyOffset(slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        if (isStart(gravity)) {
            viewScale = scale;
        }
    }

    public void setRadius(int gravity, float radius) {
        if (isStart(gravity)) {
            this.radius = radius;
        }
    }

    public void setViewElevation(int gravity, float elevation) {
        if (isStart(gravity)) {
            viewElevation = elevation;
        }
    }

    /**
     * Only the start side is kept; settings for any other gravity are dropped, unlike the library,
     * which keeps them per drawer side.
     */
    private boolean isStart(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.getAbsoluteGravity(Gravity.START, getLayoutDirection());
    }

    private void applyOffset(float offset) {
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        float scale = 1f - (1f - viewScale) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setElevation(viewElevation * offset);
        final float r = radius * offset;
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        content.setClipToOutline(r > 0);
    }
}
