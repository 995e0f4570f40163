/*
 * Dialog button handler that only dismisses the dialog; it does not store the SaveDismissListener
 * given to the constructor.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(SaveDismissListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
