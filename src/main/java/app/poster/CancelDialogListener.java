/*
 * Handles a dialog button click by cancelling the dialog; the activity passed in is not kept.
 */
package app.poster;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(PosterCatActivity posterCatActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
