/*
 * Turns a see-more tile click in a row into a click on that row's see-more text, which runs its
 * SeeMoreClickListener; the position is ignored.
 */
package app.invitation.ui;

import app.invitation.listeners.ClickCallback;

public class SnapHelperClickCallback implements ClickCallback {
    public final SnapAdapter.SnapViewHolder holder;

    public SnapHelperClickCallback(SnapAdapter snapAdapter, SnapAdapter.SnapViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        holder.seeMoreView.performClick();
    }
}
