package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;

import app.ui.bubble.BubbleLayoutRunnable;

/**
 * Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served here): a row of
 * BubbleToggleView items, one active at a time; a tap activates the item and tells the listener.
 */
public class BubbleNavigationLinearView extends LinearLayout implements View.OnClickListener {
    private final ArrayList<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveIndex;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleToggleView) {
                BubbleToggleView item = (BubbleToggleView) getChildAt(i);
                items.add(item);
                item.setOnClickListener(this);
            }
        }
        if (!items.isEmpty()) {
            items.get(0).setActive(true);
        }
        post(new BubbleLayoutRunnable(this));
    }

    /**
     * Shares the row's width out between the items' titles.
     */
    public static void updateItemMeasurements(BubbleNavigationLinearView view) {
        if (!view.items.isEmpty()) {
            int maxWidth = view.getWidth() / view.items.size();
            for (BubbleToggleView item : view.items) {
                item.updateMeasurements(maxWidth);
            }
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        navigationChangeListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        for (BubbleToggleView item : items) {
            item.setTitleTypeface(typeface);
        }
        post(new BubbleLayoutRunnable(this));
    }

    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentActiveIndex = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setActive(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        int position = items.indexOf(v);
        if (position >= 0 && position != currentActiveIndex) {
            setCurrentActiveItem(position);
            if (navigationChangeListener != null) {
                navigationChangeListener.onNavigationChanged(v, position);
            }
        }
    }
}
