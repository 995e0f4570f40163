/*
 * Handles errors from a Dexter permission request on the maker screen by showing a short "Error
 * occurred!" toast on the application context.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class MakerPermissionErrorListener implements PermissionRequestErrorListener {
    public final Zalmenia_MakerActivity activity;

    public MakerPermissionErrorListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // The DexterError is never read, so every error kind shows the same text.
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
