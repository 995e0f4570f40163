/*
 * Dialog button handler that cancels the dialog first and then calls the fragment's
 * retryPermissions, whichever button index it receives.
 */
package app.poster;

import android.content.DialogInterface;

public class CancelClickListener
        implements DialogInterface.OnClickListener {
    public final PosterFragment fragment;

    public CancelClickListener(PosterFragment posterFragment) {
        this.fragment = posterFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        this.fragment.retryPermissions();
    }
}
