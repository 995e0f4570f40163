package d.h.task;

import d.h.ResultListener;

public class CancelNotifier implements Runnable {
    public final Request request;

    @Override
    public void run() {
        ResultListener resultListener = this.request.resultListener;
        if (resultListener != null) {
            // A finished download reports onFinished; the request is released either way.
            resultListener.onFinished();
        }
        Request.release(this.request);
    }

    public CancelNotifier(Request request) {
        this.request = request;
    }
}
