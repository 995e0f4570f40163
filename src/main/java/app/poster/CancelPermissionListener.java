/*
 * Gives dialogs shown by PosterCatActivity the same cancel-then-retry handling: the dialog is
 * cancelled before retryPermissions runs, and the button index is ignored.
 */
package app.poster;

import android.content.DialogInterface;

public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final PosterCatActivity activity;

    public CancelPermissionListener(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        this.activity.retryPermissions();
    }
}
