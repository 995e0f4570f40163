package d.h;

/**
 * Download progress, delivered on the main thread.
 */
public interface DataListener {
    /**
     * Called once per buffer read, up to 8 KB at a time. totalBytes is -1 when the length is
     * unknown.
     */
    void onProgress(Progress progress);
}
