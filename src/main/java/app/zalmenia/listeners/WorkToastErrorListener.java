package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_WorkActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Permission request error handler for the work screen; it only shows a short generic toast.
 */
public class WorkToastErrorListener implements PermissionRequestErrorListener {


    public final Zalmenia_WorkActivity activity;

    public WorkToastErrorListener(Zalmenia_WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
