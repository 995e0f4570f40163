/*
 * A Runnable queued by Request.dispatchResult that passes the result to the request's
 * resultListener, if any. It then releases the request in every case, clearing its listeners and
 * unregistering its key.
 */
package d.h.task;

import d.h.Result;
import d.h.ResultListener;

public class ResultNotifier implements Runnable {
    public final Request request;
    public final Result result;

    @Override
    public void run() {
        ResultListener resultListener = this.request.resultListener;
        if (resultListener != null) {
            resultListener.onResult(this.result);
        }
        Request.release(this.request);
    }

    public ResultNotifier(Request request, Result result) {
        this.request = request;
        this.result = result;
    }
}
