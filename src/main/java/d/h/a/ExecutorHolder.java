/*
 * Process-wide singleton, created eagerly, that holds the one DefaultExecutors instance.
 */
package d.h.a;

public class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final DefaultExecutors executors = new DefaultExecutors();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }
}
