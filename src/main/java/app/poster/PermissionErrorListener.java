/*
 * Shows a short "Error occurred!" toast when Dexter reports a request error; requireActivity
 * throws if the fragment is no longer attached.
 */
package app.poster;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener
        implements PermissionRequestErrorListener {
    public final PosterFragment fragment;

    public PermissionErrorListener(PosterFragment posterFragment) {
        this.fragment = posterFragment;
    }

    @Override
    public void onError(DexterError dexterError) {
        Toast.makeText(this.fragment.requireActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
