/*
 * Runs once the media scanner has finished a file. It deletes that file's content entry through
 * the content resolver, then broadcasts ACTION_MEDIA_MOUNTED for the same uri, ignoring any
 * exception.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener{

    /**
     * A media scan listener. Deletes the scanned file and broadcasts
     * a media mounted intent for it.
     */

    public final Invitation_AddTextActivity activity;
    public MediaScanListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String unused, Uri uri) {
        try{
            // The scanner passes a null uri when the scan failed; nothing is deleted or broadcast
            // in that case.
            if(uri != null) {
                this.activity.getApplicationContext().getContentResolver().delete(uri,
                        null, null);
                this.activity.getApplicationContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, uri));
            }
        }
        catch(Exception ignored){}
    }
}
