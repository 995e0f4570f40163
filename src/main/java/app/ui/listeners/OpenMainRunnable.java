/*
 * Opens the main screen from the launch activity and finishes the launch activity, so back does
 * not return to it; LaunchTask posts this after its delay.
 */
package app.ui.listeners;

import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;

public class OpenMainRunnable implements Runnable {
    public final LaunchTask launcher;

    public OpenMainRunnable(LaunchTask launchTask) {
        this.launcher = launchTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.launcher.activity.activity, Invitation_MainActivity.class);
        this.launcher.activity.startActivity(intent);
        this.launcher.activity.finish();
    }
}
