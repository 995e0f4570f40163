/*
 * Shows a short "Error occurred!" toast when Dexter cannot run the permission request. The toast
 * uses the activity of the fragment reached through the click listener's adapter.
 */
package app.poster;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener2
        implements PermissionRequestErrorListener {
    public final PermissionClickListener clickListener;

    public PermissionErrorListener2(PermissionClickListener permissionClickListener) {
        this.clickListener = permissionClickListener;
    }

    @Override
    public void onError(DexterError dexterError) {
        Toast.makeText(this.clickListener.adapter.fragment.getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
