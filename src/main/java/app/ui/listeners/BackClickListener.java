/*
 * Click handler that finishes the frame activity without setting a result, so the caller gets no
 * frame path back.
 */
package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_FrameActivity;

public class BackClickListener implements View.OnClickListener {
    public final Invitation_FrameActivity activity;

    public BackClickListener(Invitation_FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
