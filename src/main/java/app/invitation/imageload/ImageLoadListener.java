package app.invitation.imageload;

/**
 * Waits on one image URL for its holder; registered with Q.addProgressListener(url, listener) while the image loads.
 */
public class ImageLoadListener {
    public final ImageLoadHolder holder;

    /**
     * Holds only the holder; the URL is the key it is registered under.
     */
    public ImageLoadListener(ImageLoadHolder holder) {
        this.holder = holder;
    }
}
