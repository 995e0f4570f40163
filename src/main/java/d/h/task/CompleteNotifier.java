package d.h.task;

import d.h.CompleteListener;
import app.ui.listeners.NoOpCallback;

public class CompleteNotifier implements Runnable {
    public final Request request;

    public CompleteNotifier(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        CompleteListener completeListener = this.request.completeListener;
        // The listener must be a NoOpCallback; the cast below throws ClassCastException for any
        // other implementation.
        if (completeListener != null) {
            ((NoOpCallback) completeListener).onComplete();
        }
    }
}
