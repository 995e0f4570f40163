package app.poster;

import android.app.Activity;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.maker.util.ItemClickListener;

import java.util.ArrayList;

public class ItemClickHandler implements ItemClickListener<ArrayList<String>, Integer, String, Activity, String> {
    @Override
    public void onItemClick(ArrayList<String> arrayList, ArrayList<Invitation_BGImage> arrayList2, String str, Activity activity, String str2) {
        // An empty str means a background pick, so the whole arrayList2 goes to the host; any
        // other value is treated as a sticker and sent on with str2.
        if (str.equals("")) {
            InvitationArtFragment.hostCallback.onBgImagesSelected(arrayList2, 0, str2);
        } else {
            InvitationArtFragment.hostCallback.onStickerSelected(0, 34, str, str2);
        }
    }

    /**
     * The fragment argument is not kept; the handler reaches the host only through the static
     * hostCallback.
     */
    public ItemClickHandler(InvitationArtFragment fragment) {
    }
}
