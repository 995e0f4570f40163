/*
 * View click handler that calls the maker activity's toggleSettings on each click, whichever view
 * fired it.
 */
package app.zalmenia.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

public class ToggleSettingsClickListener implements View.OnClickListener {
    public final  Zalmenia_MakerActivity activity;
public ToggleSettingsClickListener(Zalmenia_MakerActivity activity){
    this.activity = activity;

}
    @Override
    public void onClick(View v) {
        this.activity.toggleSettings();
    }
}
