/*
 * Sends a click on a theme item to the adapter's itemClickListener, with the view and the position
 * fixed when this listener was made.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_ThemeAdapter;

public class ThemeClickListener implements View.OnClickListener {
    public final ZalmeNia_ThemeAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }

    /**
     * Each item gets its own instance, bound to its position at creation time.
     */
    public ThemeClickListener(ZalmeNia_ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
