/*
 * Holds a preview image view and an overlay image view for one item.
 */
package app.invitation.ui;

import android.widget.ImageView;

public class PreviewHolder {
    public ImageView previewView;
    public ImageView overlayView;
}
