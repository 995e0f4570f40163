/*
 * Receives the overlay bitmap that Glide loaded for OverlayClickListener and writes it as a PNG
 * under the activity's files directory. It then sends the file's path to Unity's ShowOverlay.
 * After a successful write, or a caught FileNotFoundException or IOException, it dismisses the
 * shared progress dialog that the click opened.
 */
package app.invitation.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class OverlayImageSaveTarget extends CustomTarget<Bitmap> {
    public final OverlayClickListener overlayClick;

    /**
     * The bitmap is not kept after it is written, so there is nothing here to release when the
     * load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        try {
            File file = new File(this.overlayClick.adapter.activity.getFilesDir(), "MyAppName" + File.separator + "Images");
            if (!file.exists()) {
                // mkdirs creates both the "MyAppName" folder and its "Images" subfolder if either
                // is missing.
                file.mkdirs();
            }
            // The name is the millisecond clock plus ".png", so two saves within the same
            // millisecond would use the same file.
            File imageFile = new File(file, System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            // The path is sent only after the stream is closed, so Unity gets a file that is fully
            // written.
            UnityPlayer.UnitySendMessage("TalkToUnity", "ShowOverlay", imageFile.getPath());

            Invitation_Methods.pDialog.dismiss();
        } catch (FileNotFoundException e) {
            Log.e("!!!", "Saving received message failed with", e);
            Invitation_Methods.pDialog.dismiss();
        } catch (IOException e2) {
            Log.e("!!!", "Saving received message failed with", e2);
            Invitation_Methods.pDialog.dismiss();
        }
    }

    public OverlayImageSaveTarget(OverlayClickListener overlayClickListener) {
        this.overlayClick = overlayClickListener;
    }
}
