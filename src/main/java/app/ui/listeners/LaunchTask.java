/*
 * Continues the launch once permissions are granted. It writes the watermark, seeds the temporary
 * data on the first run, and then opens the main screen after 2200 ms if a network is connected,
 * or else shows the no-internet dialog.
 */
package app.ui.listeners;

import android.os.Handler;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import com.nabinbhandari.android.permissions.PermissionHandler;

import d.i.ads.store.PreferenceStore;

public class LaunchTask extends PermissionHandler {
    public final Invitation_LaunchActivity activity;

    public LaunchTask(Invitation_LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public void onGranted() {
        this.activity.writeWatermark();
        // Only the key's presence is checked, so addTempData runs again only if the stored
        // preferences are cleared.
        if (!PreferenceStore.getPreferences().contains("isAppOpenFirstTime")) {
            PreferenceStore.putString("isAppOpenFirstTime", "true");
            this.activity.addTempData();
        }
        if (Invitation_Methods.isNetworkConnected()) {
            new Handler().postDelayed(new OpenMainRunnable(this), 2200);
        } else {
            Invitation_Methods.dialogNoInternet(this.activity.activity, true);
        }

    }
}
