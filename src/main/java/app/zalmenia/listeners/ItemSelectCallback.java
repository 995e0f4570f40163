/*
 * QuadCallback handler for the item list that casts its untyped arguments. It passes the name to
 * the maker activity's selectFont and marks the given position as selected in the activity's
 * itemAdapter.
 */
package app.zalmenia.listeners;

import android.app.Activity;

import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.zalmenia.ads.adapters.QuadCallback;

import java.util.ArrayList;

public class ItemSelectCallback implements QuadCallback {
    public final Zalmenia_MakerActivity activity;

    public ItemSelectCallback(Zalmenia_MakerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(Object items, Object position, Object name, Object hostActivity) {
        ArrayList itemsList = (ArrayList) items;
        // These casts throw ClassCastException unless position is an Integer and name is a String.
        Integer pos = (Integer) position;
        String itemTag = (String) name;
        Activity host = (Activity) hostActivity;
        activity.selectFont(itemTag);
        activity.itemAdapter.setSelected(pos);
    }
}
