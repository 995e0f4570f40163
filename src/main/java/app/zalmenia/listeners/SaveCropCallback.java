/*
 * Result callback for the save screen. Both callbacks first close the activity's progress dialog.
 * onFinished also points the shared mp3File path at track.mp3 in the Ringtone directory, then
 * opens the uCrop screen on the saved image file with free-style cropping enabled.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_MainActivity;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import d.h.Result;
import d.h.ResultListener;

import java.io.File;

public class SaveCropCallback implements ResultListener {

    public final Zalmenia_SaveActivity activity;

    public SaveCropCallback(Zalmenia_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        Dialog dialog = activity.progressDialog;
        // The null and isShowing checks leave alone a dialog that was never created or is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        new Invitation_Methods(activity.activity);
        // track.mp3 is appended to the directory path with no separator added here.
        // SaveToPreviewCallback later passes this static path on to the preview as the song.
        Invitation_MainActivity.mp3File = Invitation_Methods.getDirectory("Ringtone", activity.activity) + "track.mp3";
        Uri fromFile = Uri.fromFile(activity.imageFile);
        // The crop writes to a fixed SampleCropImage file in the app cache directory, so each crop
        // replaces the previous output.
        Uri fromFile2 = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage"));
        Intent putExtra = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("com.yalantis.ucrop.InputUri", fromFile);
        extras.putParcelable("com.yalantis.ucrop.OutputUri", fromFile2);
        // crop options are merged into the same extras bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        extras.putAll(bundle);
        putExtra.setClass(activity, UCropActivity.class);
        putExtra.putExtras(extras);
        // UCrop.REQUEST_CROP is the request code the activity must match in onActivityResult to
        // receive the crop result.
        activity.startActivityForResult(putExtra, UCrop.REQUEST_CROP);
    }

    @Override
    public void onResult(Result cropResult) {
        // This path only closes the progress dialog; no crop screen is started from here.
        Dialog dialog = this.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
