package app.invitation.util;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import java.util.ArrayList;

/**
 * A pick in a snap row or a background/sticker list: (paths, the category's images, picked path or
 * "" for a background category, host activity, label).
 */
public interface ItemClickListener<A, B, C, D, E> {
    /**
     * Only the images parameter has a fixed type; the other four type parameters are chosen by
     * each implementer.
     */
    void onItemClick(A paths, ArrayList<Invitation_BGImage> images, C path, D activity, E label);
}
