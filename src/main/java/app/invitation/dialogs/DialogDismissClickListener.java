/*
 * Closes the given AlertDialog when the view it is attached to is clicked; the same dialog
 * instance is dismissed on every click.
 */
package app.invitation.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
