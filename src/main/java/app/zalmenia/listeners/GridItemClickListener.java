/*
 * Opens a saved design from the design grid. It stores the tapped position on the activity, then
 * either shows a loaded interstitial ad or starts the maker activity with that position.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final Invitation_MyDesignActivity activity;

    public GridItemClickListener(Invitation_MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the activity before the branch, because the ad branch starts
        // nothing here and would otherwise lose which item was tapped.
        this.activity.selectedPosition = position;
        com.google.android.gms.ads.InterstitialAd interstitialAd = this.activity.interstitialAd;
        // A missing or not yet loaded ad opens the editor at once; for example, tapping item 4
        // with no ad sends position 4.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            Intent intent = new Intent(this.activity, Zalmenia_MakerActivity.class);
            intent.putExtra("position", this.activity.selectedPosition);
            // The editor is told not to load a user frame, and it gets the activity's templateType
            // under Temp_Type.
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", this.activity.templateType);
            this.activity.startActivity(intent);
            return;
        }
        this.activity.interstitialAd.show();
    }
}
