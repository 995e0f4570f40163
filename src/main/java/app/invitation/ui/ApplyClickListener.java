/*
 * On a tap on a sticker, builds the sticker's local file path and passes it to the adapter's
 * callback only if that file already exists.
 */
package app.invitation.ui;

import android.view.View;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import app.invitation.maker.util.ActivityHelper;

import java.io.File;

public class ApplyClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final Invitation_BGImage image;
    public final String category;

    public ApplyClickListener(StickerAdapter adapter, Invitation_BGImage image, String category) {
        this.adapter = adapter;
        this.image = image;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        String mImageUrl = ActivityHelper.imageDir + "/" + image.getImageUrl();
        // The path is the stored directory, then "cat", the category, and the file name taken from
        // the image URL. If the file is missing, the tap does nothing.
        File file = new File(adapter.storage.getString(ActivityHelper.dirKey) + "/cat/" + category + "/" + StickerAdapter.getFileName(mImageUrl));
        if (file.exists()) {
            adapter.callback.onItemClick(null, adapter.items, file.getPath(), adapter.activity, adapter.category);
        }
    }
}
