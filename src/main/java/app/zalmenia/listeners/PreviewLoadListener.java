/*
 * When its dialog is dismissed, decodes the save activity's image file and shows it in the save
 * screen's preview image view.
 */
package app.zalmenia.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;

public class PreviewLoadListener implements DialogInterface.OnDismissListener {


    public final Zalmenia_SaveActivity activity;

    public PreviewLoadListener(Zalmenia_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A sample size of 2 halves width and height, so a 1080x1920 file decodes to 540x960, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        // imageFile is read at dismiss time, so the preview shows whichever file the activity
        // holds at that moment.
        Zalmenia_SaveActivity.getPreviewImage(activity).setImageBitmap(BitmapFactory.decodeFile(activity.imageFile.getAbsolutePath(), options));
    }
}
