/*
 * Handles a tap on an overlay item. Position 0 tells Unity to show no overlay. Any other position
 * shows the progress dialog and loads the item's image as a bitmap through Glide. The bitmap then
 * goes to OverlayImageSaveTarget, which saves it and hands its path to Unity.
 */
package app.invitation.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_OverlayAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_OverlayDetails;
import com.unity3d.player.UnityPlayer;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class OverlayClickListener implements View.OnClickListener {
    public final ZalmeNia_OverlayAdapter adapter;
    public final int position;
    public final Invitation_OverlayDetails details;

    @Override
    public void onClick(View view) {
        if (position == 0) {
            // Nothing is loaded for the first item; Unity's TalkToUnity object just receives
            // "None" in its ShowOverlay method.
            UnityPlayer.UnitySendMessage("TalkToUnity", "ShowOverlay", "None");
        } else {
            // OverlayImageSaveTarget dismisses this dialog after the bitmap is written or the
            // write throws.
            Invitation_Methods.progressDialogShow(adapter.activity);
            RequestBuilder<Bitmap> asBitmap = Glide.with(adapter.activity).asBitmap();
            // Boxing to Integer selects Glide's resource-id form of load.
            asBitmap.load(Integer.valueOf(details.getImage()));
            asBitmap.into(new OverlayImageSaveTarget(this));
        }
    }

    public OverlayClickListener(ZalmeNia_OverlayAdapter adapter, int position, Invitation_OverlayDetails details) {
        this.adapter = adapter;
        this.position = position;
        this.details = details;
    }
}
