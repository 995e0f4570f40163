/*
 * Handles a tap on a frame in the frame list, identified by its index. Index 0 returns the
 * framePath "None" to the preview screen at once and closes the frame screen. Any other index
 * shows the shared progress dialog and downloads that frame's PNG into the app's Frame directory;
 * SaveFrameCallback then closes the dialog and the screen, while EmptyProgressListener discards
 * the progress updates.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_FrameActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import d.h.task.Request;
import d.h.task.RequestBuilder;

import util.text.AngleUtil;

public class FrameClickListener implements View.OnClickListener {
    public final int index;
    public final Invitation_FrameActivity.FrameAdapter frameActivity;

    public FrameClickListener(Invitation_FrameActivity.FrameAdapter adapter, int index) {
        this.frameActivity = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.index == 0) {
            Intent intent = new Intent(this.frameActivity.host.activity, Invitation_PreviewActivity.class);
            intent.putExtra("framePath", "None");
            this.frameActivity.host.activity.setResult(Activity.RESULT_OK, intent);
            this.frameActivity.host.activity.finish();
        } else {
            Invitation_Methods.progressDialogShow(this.frameActivity.host.activity);
            // The URL is built from the base name followed by the index and the .png extension.
            String url = AngleUtil.join(new StringBuilder().append("http://downloads.example/test/ic_frame/ic_frame_"), index, ".png");
            String destinationPath = Invitation_Methods.getDirectory("Frame", this.frameActivity.host.activity);
            // Every index uses the same destination name, frame1.png, which is the name
            // SaveFrameCallback reads back.
            RequestBuilder request = new RequestBuilder(url, destinationPath, "frame1.png");
            Request download = new Request(request);
            download.dataListener = new EmptyProgressListener(this);
            download.submit(new SaveFrameCallback(this));
        }

    }
}
