/*
 * Dexter error listener that shows a short toast through the activity's application context when
 * the permission request itself fails. The DexterError value is not read or shown.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_SelectBGImgActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener2 implements PermissionRequestErrorListener {
    public final Invitation_SelectBGImgActivity activity;

    public PermissionErrorListener2(Invitation_SelectBGImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
