/*
 * Error callback for Dexter permission requests in the posters fragment. It shows a short generic
 * toast through the application context, and the DexterError details are not shown.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import app.video.core.poster.MyPosterFragment;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class WorkToastErrorListener implements PermissionRequestErrorListener {


    public final MyPosterFragment activity;

    public WorkToastErrorListener(MyPosterFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
