/*
 * States of a download request, which RequestTask checks and sets while it runs.
 */
package d.h;

public enum State {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
