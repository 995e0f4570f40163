package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * A click listener to display edit text list on the AddTextActivity.
 */

public class OpenFontsClickListener implements View.OnClickListener{

    public final Invitation_AddTextActivity activity;
    public OpenFontsClickListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // All work happens in the activity.
        this.activity.openEditTextFonts();
    }
}
