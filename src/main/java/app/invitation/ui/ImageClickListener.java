package app.invitation.ui;

import android.app.Activity;
import android.view.View;

import app.zalmenia.core.helpers.StoragePermissionCallback;

/**
 * A tapped image: with a callback (the editor's lists) the image URL is picked; otherwise the
 * hosting screen gets the image through its storage-permission check.
 */
public class ImageClickListener implements View.OnClickListener {
    public final BackgroundImageAdapter adapter;
    public final String url;

    public ImageClickListener(BackgroundImageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A set callback comes first. Without one, only a context that implements
        // StoragePermissionCallback gets the tap, and otherwise the tap is ignored. Here the
        // context must be an Activity, or the cast throws.
        if (adapter.callback != null) {
            adapter.callback.onItemClick(null, adapter.images, url, (Activity) adapter.context, adapter.tag);
        } else if (adapter.context instanceof StoragePermissionCallback) {
            ((StoragePermissionCallback) adapter.context).checkStoragePermission(0, 0, url, "");
        }
    }
}
