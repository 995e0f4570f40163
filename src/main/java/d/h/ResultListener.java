package d.h;

/**
 * onResult: the download failed; onFinished: the file is downloaded (main thread).
 */
public interface ResultListener {
    /**
     * Fires for non-2xx answers and for I/O or runtime errors alike; the Result flags tell which.
     */
    void onResult(Result error);

    void onFinished();
}
