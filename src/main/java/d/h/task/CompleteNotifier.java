/*
 * A Runnable that calls onPaused on the request's pauseListener when one is set. Unlike the result
 * path, it does not release the request.
 */
package d.h.task;

import d.h.CompleteListener;

public class CompleteNotifier implements Runnable {
    public final Request request;

    public CompleteNotifier(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        CompleteListener pauseListener = this.request.pauseListener;
        if (pauseListener != null) {
            pauseListener.onPaused();
        }
    }
}
