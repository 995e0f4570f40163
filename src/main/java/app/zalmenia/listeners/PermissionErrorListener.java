/*
 * Reports any Dexter permission request error as a short, general toast on the design list's
 * application context; it does not use the error's details.
 */
package app.zalmenia.listeners;

import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener implements PermissionRequestErrorListener {
    public final Invitation_MyDesignActivity activity;

    public PermissionErrorListener(Invitation_MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
