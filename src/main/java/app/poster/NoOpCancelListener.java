/*
 * Dialog button handler that only cancels the dialog; the fragment argument is ignored.
 */
package app.poster;

import android.content.DialogInterface;

public class NoOpCancelListener implements DialogInterface.OnClickListener {

    public NoOpCancelListener(PosterFragment posterFragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
