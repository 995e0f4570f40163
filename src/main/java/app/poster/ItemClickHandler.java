package app.poster;

import android.app.Activity;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.maker.util.ItemClickListener;

import java.util.ArrayList;

public class ItemClickHandler implements ItemClickListener<ArrayList<String>, Integer, String, Activity, String> {
    @Override
    public void onItemClick(ArrayList<String> paths, ArrayList<Invitation_BGImage> images, String path, Activity activity, String label) {
        // An empty path means a background pick, so the whole image list goes to the host; any
        // other value is treated as a sticker and sent on with the label.
        if (path.equals("")) {
            InvitationArtFragment.hostCallback.onBgImagesSelected(images, 0, label);
        } else {
            InvitationArtFragment.hostCallback.onStickerSelected(0, 34, path, label);
        }
    }

    /**
     * The fragment argument is not kept; the handler reaches the host only through the static
     * hostCallback.
     */
    public ItemClickHandler(InvitationArtFragment fragment) {
    }
}
