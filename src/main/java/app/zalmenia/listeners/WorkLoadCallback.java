/*
 * Adapter callback that opens the posters fragment's item dialog for the acted-on entry; the
 * position argument must be an Integer because it is cast.
 */
package app.zalmenia.listeners;

import app.zalmenia.invitation.callbacks.ItemActionCallback;

public class WorkLoadCallback implements ItemActionCallback {


    public final WorkLoadRunnable workLoadRunnable;

    public WorkLoadCallback(WorkLoadRunnable workLoadRunnable) {
        this.workLoadRunnable = workLoadRunnable;
    }

    @Override
    public void onItemAction(Object view, Object position, Object value, Object context) {
        workLoadRunnable.activity.showItemDialog((Integer) position);
    }
}
