/*
 * Error callback for Dexter permission requests in the maker activity. It shows a short generic
 * "Error occurred!" toast through the application context, and the DexterError details are not
 * shown to the user.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class MakerDexterErrorListener implements PermissionRequestErrorListener {


    public final Zalmenia_MakerActivity activity;

    public MakerDexterErrorListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
