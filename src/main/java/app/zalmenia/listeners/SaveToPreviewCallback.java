/*
 * Runs when an ad closes and opens the preview screen from a uCrop result intent. The preview
 * receives the cropped image path, the shared song path, a random effect from the activity and
 * fixed None values for frame and sticker. It also gets an Overlay.png path in the .Temp directory
 * and the launch screen's watermark path.
 */
package app.zalmenia.listeners;

import android.content.Intent;
import android.net.Uri;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_LaunchActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_PreviewActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.yalantis.ucrop.UCrop;

import app.ads.AdHelper;

public class SaveToPreviewCallback implements AdHelper.AdClosedListener {
    public final Zalmenia_SaveActivity activity;
    public final Intent intent;

    public SaveToPreviewCallback(Zalmenia_SaveActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        // UCrop.getOutput reads the output Uri that the crop screen placed in its result intent.
        Uri outputUri = UCrop.getOutput(intent);
        Intent intent2 = new Intent(activity, Invitation_PreviewActivity.class);
        // getPath turns the Uri into a file path, which fits the file Uri that SaveCropCallback
        // gave the crop as its output.
        intent2.putExtra("image", outputUri.getPath());
        // mp3File is the static path that SaveCropCallback set before opening the crop screen.
        intent2.putExtra("song", Invitation_MainActivity.mp3File);
        intent2.putExtra("effect", activity.getRandomEffect());
        intent2.putExtra("frame", "None");
        intent2.putExtra("sticker", "None");
        new Invitation_Methods(activity.activity);
        intent2.putExtra("overlay", Invitation_Methods.getDirectory(".Temp", activity.activity) + "Overlay.png");
        intent2.putExtra("watermarkPath", Invitation_LaunchActivity.watermarkPath);
        activity.startActivity(intent2);
    }
}
