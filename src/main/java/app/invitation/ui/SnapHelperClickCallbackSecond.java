/*
 * Used by SnapAdapter when viewMode is not 1, and behaves like SnapHelperClickCallback: it clicks
 * the row's see-more text and ignores the position.
 */
package app.invitation.ui;

import app.invitation.listeners.ClickCallback;

public class SnapHelperClickCallbackSecond implements ClickCallback {
    public final SnapAdapter.SnapViewHolder holder;

    public SnapHelperClickCallbackSecond(SnapAdapter snapAdapter, SnapAdapter.SnapViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        holder.seeMoreView.performClick();
    }
}
