/*
 * Process-wide singleton holding a thread-safe map from request key to Request and an atomic
 * counter shared across threads.
 */
package d.h.e;

import d.h.task.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The submitted requests by key, until each finishes or fails.
 */
public class RequestRegistry {
    private static final RequestRegistry INSTANCE = new RequestRegistry();
    public final Map<Integer, Request> requests = new ConcurrentHashMap<>();
    public final AtomicInteger counter = new AtomicInteger();

    public static RequestRegistry getInstance() {
        return INSTANCE;
    }
}
