/*
 * Turns a click into the activity's own back handling: onClick calls onBackPressed on the stored
 * activity, so the screen reacts as if the back key were pressed.
 */
package app.invitation.dialogs;

import android.app.Activity;
import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackPressClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
