package d.h;

/**
 * The download paused (main thread).
 */
public interface CompleteListener {
    /**
     * Despite the name, this reports a pause. The partial file and its stored offset are kept, so
     * a later run with the same key resumes.
     */
    void onPaused();
}
