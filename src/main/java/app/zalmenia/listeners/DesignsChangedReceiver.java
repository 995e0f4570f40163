package app.zalmenia.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives Constants.ACTION_DESIGNS_CHANGED (the editor stored a design and its poster) and reloads
 * a list of designs or posters.
 */
public class DesignsChangedReceiver extends BroadcastReceiver {
    public final Runnable reload;

    public DesignsChangedReceiver(Runnable reload) {
        this.reload = reload;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered without a handler, so this runs on the main thread and reload may touch
        // views.
        reload.run();
    }
}
