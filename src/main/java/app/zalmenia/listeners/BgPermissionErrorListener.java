/*
 * Handles errors from a Dexter permission request on the background screen by showing a short
 * "Error occurred!" toast on the application context.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class BgPermissionErrorListener implements PermissionRequestErrorListener {
    public final Invitation_SelectBGImgActivity activity;

    public BgPermissionErrorListener(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // Every DexterError kind gets this same message, and the error value is never read.
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
