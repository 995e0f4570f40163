/*
 * Ends the sticker screen once a download completes. onFinished closes the shared progress dialog
 * and returns the saved path as the "stickerPath" extra with RESULT_OK. onResult closes the
 * dialog, shows a toast and leaves the screen open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

import d.h.Result;
import d.h.ResultListener;

/**
 * End of a sticker download: the saved file goes back to the preview as "stickerPath".
 */
public class SaveStickerCallback implements ResultListener {
    public final Activity activity;
    /**
     * The full path the download writes to, which is the directory and the file name joined.
     */
    public final String path;

    public SaveStickerCallback(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onFinished() {
        Invitation_Methods.pDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("stickerPath", path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onResult(Result error) {
        Invitation_Methods.pDialog.dismiss();
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
