/*
 * Permission request error handler that shows a short generic error toast using the application
 * context of the template activity.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_TemplateActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class TemplatePermissionErrorListener implements PermissionRequestErrorListener {
    public final Invitation_TemplateActivity activity;

    public TemplatePermissionErrorListener(Invitation_TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
