package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

/**
 * Switches the maker between the default panel (mode 0) and the edit panel (mode 1); any other
 * value does nothing.
 */
public class LayoutToggleListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;

    public LayoutToggleListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Zalmenia_MakerActivity zalmenia_makerActivity = this.activity;
        int i = zalmenia_makerActivity.layoutMode;
        if (i != 0) {
            if (i == 1) {
                zalmenia_makerActivity.layoutMode = 0;
                // 0 is VISIBLE and 8 is GONE, so only one panel is ever shown at a time.
                Zalmenia_MakerActivity.getDefaultLayout(this.activity).setVisibility(0);
                Zalmenia_MakerActivity.getEditLayout(this.activity).setVisibility(8);
            }
            return;
        }
        zalmenia_makerActivity.layoutMode = 1;
        Zalmenia_MakerActivity.getEditLayout(this.activity).setVisibility(0);
        Zalmenia_MakerActivity.getDefaultLayout(this.activity).setVisibility(8);
    }
}
