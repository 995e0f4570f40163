package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.unity3d.player.UnityPlayer;

/**
 * A listener, which notifies about click of theme button on the Invitation_PreviewActivity.
 */

public class ThemeSelectListener implements ZalmeNia_ItemClickListener {

    public final Invitation_PreviewActivity target;
    public ThemeSelectListener(Invitation_PreviewActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Change theme on Unity part
        UnityPlayer.UnitySendMessage ("TalkToUnity", "SelectTheme", target.listTheme.get(position).getName());
    }
}
