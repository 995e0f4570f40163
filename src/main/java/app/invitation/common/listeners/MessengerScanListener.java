package app.invitation.common.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.R;

/**
 * Shares the scanned image to Messenger once the media store knows it.
 */
public class MessengerScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Zalmenia_SaveActivity activity;

    /**
     * Keeps the activity to read the share text and package name and to start the share.
     */
    public MessengerScanListener(Zalmenia_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // Restricted to the Messenger package, so no app chooser is shown.
        share.setPackage("com.facebook.orca");
        // The media store Uri when the scan gave one, else the path as the other shares send it.
        share.putExtra(Intent.EXTRA_STREAM, uri != null ? uri : Uri.parse(path));
        // The message is the share text followed, on a new line, by the app's store page.
        share.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The share opens in a task of its own.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(share);
    }
}
