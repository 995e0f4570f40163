package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.ZalmeNia_ItemClickListener;
import com.unity3d.player.UnityPlayer;

/**
 * A listener, which notifies about click of effect button on the Invitation_PreviewActivity.
 */

public class EffectSelectListener implements ZalmeNia_ItemClickListener {

    /**
     * The type prefix is joined to the clicked position, for example "frame" and position 3 give
     * "frame_3".
     */
    public final String type;
    public EffectSelectListener(Invitation_PreviewActivity activity, String type) {
        this.type = type;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Send the selected effect to the Unity part
        UnityPlayer.UnitySendMessage("TalkToUnity", "SelectEffect", this.type + "_" + position);
    }
}
