/*
 * Error callback for Dexter permission requests in the gradient background activity. It shows a
 * short generic toast through the application context, and the DexterError details are not shown
 * to the user.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_GradientBGActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class GradientToastErrorListener implements PermissionRequestErrorListener {


    public final Zalmenia_GradientBGActivity activity;

    public GradientToastErrorListener(Zalmenia_GradientBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
