package app.invitation.maker.listener;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import java.util.ArrayList;

/**
 * The activity hosting the art/sticker picker (InvitationArtFragment): told which sticker or
 * which category of images the user picked.
 */
public interface ArtHostCallback {
    /**
     * position is the index picked within images; category names the group they belong to.
     */
    void onBgImagesSelected(ArrayList<Invitation_BGImage> images, int position, String category);

    void onStickerSelected(int type, int size, String path, String category);
}
