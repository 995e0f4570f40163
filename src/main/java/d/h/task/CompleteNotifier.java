package d.h.task;

import d.h.CompleteListener;

public class CompleteNotifier implements Runnable {
    public final Request request;

    public CompleteNotifier(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        CompleteListener completeListener = this.request.completeListener;
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }
}
