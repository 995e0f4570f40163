package d.h;

/**
 * The download started or resumed (main thread).
 */
public interface ErrorListener {
    /**
     * Despite the name, this reports a start. It fires each time a task begins running, resumes
     * included.
     */
    void onStarted();
}
