/*
 * A Runnable, queued by Request.dispatchStart, that calls onStarted on the request's startListener
 * when one is set and leaves the request registered.
 */
package d.h.task;

import d.h.ErrorListener;

public class ErrorNotifier implements Runnable {
    public final Request request;

    public ErrorNotifier(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        ErrorListener startListener = this.request.startListener;
        if (startListener != null) {
            startListener.onStarted();
        }
    }
}
