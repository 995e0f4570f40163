package d.h;

/**
 * A request's priority.
 */
public enum CacheInfo {
    /**
     * Ordered from lowest to highest. RequestBuilder defaults to MEDIUM.
     */
    LOW, MEDIUM, HIGH, IMMEDIATE
}
