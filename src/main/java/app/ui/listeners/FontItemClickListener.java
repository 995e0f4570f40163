/*
 * Applies a tapped font. It marks only that entry selected in font_data, pushes the list into
 * fontAdapter, then loads the typeface from the app assets using the entry's font path and sets it
 * on textView, also storing it in the activity's typeface field.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;

/**
 * A click listener to select a font in edit text list on the AddTextActivity.
 */

public class FontItemClickListener implements AdapterView.OnItemClickListener{

    public final Invitation_AddTextActivity activity;
    public FontItemClickListener(Invitation_AddTextActivity activity){
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first leaves exactly one entry selected.
        for (int i = 0; i < this.activity.font_data.size(); i++) {
            this.activity.font_data.get(i).isSelected = false;
        }
        this.activity.font_data.get(position).isSelected = true;
        this.activity.fontAdapter.addAll(this.activity.font_data);

        // The font path is read through fontAdapter.getItem(position), so the adapter's items and
        // font_data must line up by index.
        this.activity.typeface = Typeface.createFromAsset(this.activity.activity.getAssets(), this.activity.fontAdapter.getItem(position).font);
        this.activity.textView.setTypeface(this.activity.typeface);

    }
}
