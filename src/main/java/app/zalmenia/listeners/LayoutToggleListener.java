/*
 * Switches the maker between its default panel and its edit panel, and layoutMode records which
 * one is open: 0 for default, 1 for edit.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class LayoutToggleListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public LayoutToggleListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int mode = this.activity.layoutMode;
        // Any mode other than 0 or 1 leaves both panels and the mode as they are.
        if (mode != 0) {
            if (mode == 1) {
                this.activity.layoutMode = 0;
                // Only one panel is ever shown at a time.
                Zalmenia_MakerActivity.getDefaultLayout(this.activity).setVisibility(View.VISIBLE);
                Zalmenia_MakerActivity.getEditLayout(this.activity).setVisibility(View.GONE);
            }
            return;
        }
        // From mode 0 the edit panel is shown and the default one is hidden.
        this.activity.layoutMode = 1;
        Zalmenia_MakerActivity.getEditLayout(this.activity).setVisibility(View.VISIBLE);
        Zalmenia_MakerActivity.getDefaultLayout(this.activity).setVisibility(View.GONE);
    }
}
