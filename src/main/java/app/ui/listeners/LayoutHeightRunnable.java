/*
 * Reads the main layout's current height and writes it into its layout params as a fixed height.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;

public class LayoutHeightRunnable implements Runnable {
    public final Invitation_PreviewActivity activity;

    public LayoutHeightRunnable(Invitation_PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void run() {
        // Pin the layout height to the currently measured height
        int height = this.activity.rlMain.getHeight();
        ViewGroup.LayoutParams layoutParams = this.activity.rlMain.getLayoutParams();
        layoutParams.height = height;
    }
}
