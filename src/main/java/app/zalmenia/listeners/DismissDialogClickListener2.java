/*
 * Click handler that dismisses the dialog handed to its constructor each time its view is tapped.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;

import app.video.core.poster.MyPosterFragment;

public class DismissDialogClickListener2 implements View.OnClickListener {


    /**
     * The dialog closed on click; it must be non-null by the time a click arrives.
     */
    public final Dialog dialog;

    public DismissDialogClickListener2(MyPosterFragment activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
