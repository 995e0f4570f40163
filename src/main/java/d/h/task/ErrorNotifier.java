package d.h.task;

import d.h.ErrorListener;

public class ErrorNotifier implements Runnable {
    public final Request request;

    public ErrorNotifier(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        ErrorListener errorListener = this.request.errorListener;
        if (errorListener != null) {
            // Unlike the result and cancel notifiers, this never calls Request.release, so the
            // request stays registered.
            errorListener.onError();
        }
    }
}
