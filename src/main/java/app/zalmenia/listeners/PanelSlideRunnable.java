/*
 * Runnable that toggles the maker activity's side panel with a slide. It first hides menus, clears
 * panels and refreshes layers, then slides out the top and bottom panels if they are visible.
 * Last, it slides the side panel in if the panel is gone. Otherwise it slides the panel out and,
 * 200 ms later, posts a ShowHideRunnable built from this runnable.
 */
package app.zalmenia.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class PanelSlideRunnable implements Runnable {
    public final Zalmenia_MakerActivity activity;

    public PanelSlideRunnable(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideMenus();
        Zalmenia_MakerActivity.clearPanels(activity);
        activity.refreshLayers();
        // Only a visible panel is animated and set to GONE; an already hidden panel is left as is.
        if (Zalmenia_MakerActivity.getTopPanel(activity).getVisibility() == View.VISIBLE) {
            Zalmenia_MakerActivity.getTopPanel(activity).startAnimation(activity.slideAnimation);
            Zalmenia_MakerActivity.getTopPanel(activity).setVisibility(View.GONE);
        }
        if (Zalmenia_MakerActivity.getBottomPanel(activity).getVisibility() == View.VISIBLE) {
            Zalmenia_MakerActivity.getBottomPanel(activity).startAnimation(activity.slideAnimation);
            Zalmenia_MakerActivity.getBottomPanel(activity).setVisibility(View.GONE);
        }
        // Slide the side panel in when it is hidden, otherwise slide it out
        if (Zalmenia_MakerActivity.sidePanel.getVisibility() == View.GONE) {
            Zalmenia_MakerActivity.sideOverlay.setVisibility(View.GONE);
            activity.panelHelper.hidePanel();
            Zalmenia_MakerActivity.sidePanel.setVisibility(View.VISIBLE);
            // Slides over 200 ms with a decelerating curve to a translation equal to getLeft();
            // the return keeps the slide-out branch below from running.
            Zalmenia_MakerActivity.sidePanel.animate().translationX((float) Zalmenia_MakerActivity.sidePanel.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            return;
        }
        Zalmenia_MakerActivity.sidePanel.setVisibility(View.VISIBLE);
        // Translating by -getRight() puts the panel's right edge at its parent's left edge: a
        // panel spanning 0..300 ends at -300..0.
        Zalmenia_MakerActivity.sidePanel.animate().translationX((float) (-Zalmenia_MakerActivity.sidePanel.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
        // The delay matches the 200 ms slide, so the posted runnable starts once the panel has
        // finished moving.
        new Handler().postDelayed(new ShowHideRunnable(this), 200);
    }
}
