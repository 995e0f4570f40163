/*
 * Opens the maker screen once an ad closes. The intent carries the template, text and sticker
 * lists, the ratio and fixed extras such as catId 1 and sizeposition 0, all read through two owner
 * links to the template activity.
 */
package app.zalmenia.listeners;

import android.content.Intent;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.ads.AdHelper;

public class TemplateMakerStarter implements AdHelper.AdClosedListener {
    public final TemplateDownloadListener owner;

    public TemplateMakerStarter(TemplateDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        Intent i;
        // The lists and ratio are read when the ad closes, not when it was requested, so any
        // change made in between is included.
        i = new Intent(owner.owner.activity, Zalmenia_MakerActivity.class);
        i.putParcelableArrayListExtra("template", owner.owner.activity.templates);
        i.putParcelableArrayListExtra("text", owner.owner.activity.texts);
        i.putParcelableArrayListExtra("sticker", owner.owner.activity.stickers);
        i.putExtra("profile", "Background");
        i.putExtra("catId", 1);
        i.putExtra("loadUserFrame", false);
        i.putExtra("sizeposition", 0);
        i.putExtra("ratio", owner.owner.activity.ratio);
        i.putExtra("Temp_Type", "MY_TEMP");
        owner.owner.activity.startActivity(i);
    }
}
