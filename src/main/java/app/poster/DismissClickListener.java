/*
 * Click handler that only dismisses the dialog given at construction; the fragment argument is not
 * kept.
 */
package app.poster;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener
        implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(PosterFragment posterFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
