package com.gauravk.bubblenavigation.listener;

import android.view.View;

/**
 * Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served here): told when an item
 * of the navigation is picked.
 */
public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
