/*
 * Runs when the save progress dialog closes and acts on the maker's isSaved flag. On success it
 * snapshots the poster layout, stores the background bitmap and a scaled thumbnail, and inserts a
 * USER design record. It then clears hasChanges and shows an interstitial ad, a time-limited ad,
 * or the save screen directly. On failure it shows a memory error dialog.
 */
package app.zalmenia.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_SaveActivity;
import com.zalmenia.invitationvideomaker.R;

import app.ads.AdHelper;
import app.media.DesignDatabase;
import app.media.ItemInfo;
import d.i.ads.store.PreferenceStore;
import app.invitation.maker.util.ActivityHelper;

public class SaveDismissListener implements DialogInterface.OnDismissListener {
    public final Zalmenia_MakerActivity activity;

    public SaveDismissListener(Zalmenia_MakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ItemInfo itemInfo;
        String itemPath;
        if (this.activity.isSaved) {
            // The drawing cache is enabled only long enough to copy the layout's current pixels,
            // and is disabled right after.
            Zalmenia_MakerActivity.getPosterLayout(this.activity).setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(Zalmenia_MakerActivity.getPosterLayout(this.activity).getDrawingCache());
            Zalmenia_MakerActivity.getPosterLayout(this.activity).setDrawingCacheEnabled(false);
            // Stays null until a record is about to be inserted, so the close calls below act only
            // on a database that was opened.
            DesignDatabase designDatabase = null;
            try {
                if (this.activity.designName.equals("")) {
                    this.activity.backgroundPath = ActivityHelper.saveBitmap(this.activity.backgroundBitmap);
                }
                this.activity.backgroundPath = ActivityHelper.saveBitmap(this.activity.backgroundBitmap);
                // The snapshot is sized with a third of the screen width and height, for example
                // 360 and 640 on a 1080 by 1920 screen; a null path skips the insert.
                itemPath = ActivityHelper.saveThumbnail(Zalmenia_MakerActivity.appContext, b.y.Q.scaleToFit(bitmap, (int) this.activity.screenWidth / 3, (int) this.activity.screenHeight / 3));
                if (itemPath != null) {
                    // Some record fields carry other data: path holds the template id as text,
                    // description holds the background file path, and sortIndex and sortOrder hold
                    // the two seek bar positions.
                    itemInfo = new ItemInfo();
                    itemInfo.url = itemPath;
                    itemInfo.category = this.activity.categoryName;
                    itemInfo.name = this.activity.designName;
                    itemInfo.subtitle = this.activity.designSubtitle;
                    itemInfo.path = String.valueOf(this.activity.templateId);
                    itemInfo.title = "USER";
                    itemInfo.description = this.activity.backgroundPath;
                    itemInfo.thumbnail = this.activity.thumbnailName;
                    itemInfo.tag = this.activity.designTag;
                    itemInfo.sortIndex = this.activity.bgOpacitySeekBar.getProgress();
                    itemInfo.sortOrder = this.activity.bgOverlaySeekBar.getProgress();
                    designDatabase = new DesignDatabase(this.activity.getApplicationContext());
                    // The insert result and the open database are both passed to onDesignSaved
                    // before the database is closed below.
                    this.activity.onDesignSaved(designDatabase.insert(itemInfo), designDatabase);
                }
                if (designDatabase != null) {
                    designDatabase.close();
                }
            } catch (Exception e) {
                // An exception is only logged under the testing tag, and the ad and save-screen
                // steps below still run.
                Log.i("testing", "Exception " + e.getMessage());
                e.printStackTrace();
                if (designDatabase != null) {
                    designDatabase.close();
                }
            } catch (Throwable th) {
                if (designDatabase != null) {
                    designDatabase.close();
                }
            }
            if (this.activity.hasChanges) {
                this.activity.hasChanges = false;
            }
            com.google.android.gms.ads.InterstitialAd interstitialAd = this.activity.interstitialAd;
            // The interstitial is used only when it is loaded and the isAdsDisabled preference is
            // false; otherwise skipAd decides between the timed ad and going straight to the save
            // screen.
            if (interstitialAd != null && interstitialAd.isLoaded() && !this.activity.preferences.getBoolean("isAdsDisabled", false)) {
                this.activity.interstitialAd.show();
            } else if (!this.activity.skipAd) {
                long curTime = System.currentTimeMillis();
                // Other ads are limited by time: one is shown only after more than
                // AdHelper.reloadIntervalMillis ms since the last one.
                if (curTime - PreferenceStore.getTimestamp() > AdHelper.reloadIntervalMillis) {
                    AdHelper.getInstance().show(new SaveReadyListener(this));
                } else {
                    // The save screen gets the image path under uri and the fixed value Poster
                    // under way; SaveReadyListener sends the same extras after the timed ad.
                    Intent saveIntent = new Intent(this.activity, Zalmenia_SaveActivity.class);
                    saveIntent.putExtra("uri", this.activity.savedImagePath);
                    saveIntent.putExtra("way", "Poster");
                    this.activity.startActivity(saveIntent);
                }
            } else {
                Intent saveIntent2 = new Intent(this.activity, Zalmenia_SaveActivity.class);
                saveIntent2.putExtra("uri", this.activity.savedImagePath);
                saveIntent2.putExtra("way", "Poster");
                this.activity.startActivity(saveIntent2);
            }
        } else {
            // When nothing was saved, only this error dialog appears; no record, ad or save screen
            // follows.
            AlertDialog.Builder alert = new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Dialog);
            AlertDialog.Builder alert2 = alert.setMessage(ActivityHelper.getString(this.activity, R.string.memoryerror));
            alert2.setPositiveButton(ActivityHelper.getString(this.activity, R.string.ok), new DismissClickListener(this)).create().show();
        }
    }
}
