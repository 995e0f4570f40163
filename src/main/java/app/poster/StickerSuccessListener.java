package app.poster;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGThumb;

/**
 * Keeps the sticker categories of the answer and builds the picker's pages from them, if the
 * picker is still on screen.
 */
public class StickerSuccessListener implements Response.Listener<String> {
    public final InvitationArtFragment fragment;

    public StickerSuccessListener(InvitationArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        ZalmeNia_BGThumb thumb = new Gson().fromJson(response, ZalmeNia_BGThumb.class);
        // Stored statically, so the categories are kept even when the pages cannot be built now.
        InvitationArtFragment.bgImages = thumb.getThumbnailBg();
        // getView() is null once the view is destroyed; building pages then would reach missing
        // views.
        if (fragment.getView() != null) {
            InvitationArtFragment.runSetupPages(fragment);
        }
    }
}
