package app.invitation.imageload;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The image view a thumbnail loads into and the progress bar shown while it loads.
 */
public class ImageLoadHolder {
    public ImageView imageView;
    public ProgressBar progressBar;

    /**
     * The progress bar may be null; ImageTargetListener checks it before hiding it.
     */
    public ImageLoadHolder(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
