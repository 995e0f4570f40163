/*
 * Turns a tapped sticker URL into a download. It shows the shared progress dialog, builds a png
 * name in the Sticker directory and submits the request with a SaveStickerCallback. That callback
 * closes the dialog and either returns the file or reports the failure. Of the click arguments,
 * only url is read.
 */
package app.ui.listeners;

import android.app.Activity;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_StickerActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.util.ItemClickListener;
import d.h.task.Request;
import d.h.task.RequestBuilder;

import java.util.ArrayList;

/**
 * A sticker tapped on the sticker screen: it is downloaded into the Sticker folder, then
 * SaveStickerCallback returns it. "See more" (an empty path) picks nothing.
 */
public class StickerPickListener implements ItemClickListener<ArrayList<String>, Integer, String, Activity, String> {
    public final Invitation_StickerActivity activity;

    public StickerPickListener(Invitation_StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ArrayList<String> paths, ArrayList<Invitation_BGImage> images, String url, Activity host, String label) {
        // A null or empty URL returns before the dialog is shown, so no progress dialog is left
        // open.
        if (url == null || url.isEmpty()) {
            return;
        }
        Invitation_Methods.progressDialogShow(activity);
        String dir = Invitation_Methods.getDirectory("Sticker", activity);
        // The millisecond timestamp keeps successive picks from writing to the same file name.
        String name = "sticker_" + System.currentTimeMillis() + ".png";
        Request request = new RequestBuilder(url, dir, name).build();
        request.submit(new SaveStickerCallback(activity, dir + name));
    }
}
