/*
 * Makes a button act like the device back key by calling onBackPressed on the activity given at
 * construction, so the screen handles it exactly as a hardware back press.
 */
package app.invitation.dialogs;

import android.app.Activity;
import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
