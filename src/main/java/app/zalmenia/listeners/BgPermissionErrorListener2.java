/*
 * Reports any Dexter permission-request error on the background screen with a short "Error
 * occurred!" toast built from the application context.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class BgPermissionErrorListener2 implements PermissionRequestErrorListener {
    public final Invitation_SelectBGImgActivity activity;

    public BgPermissionErrorListener2(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // The error argument is ignored, so every failure kind shows the same text.
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
