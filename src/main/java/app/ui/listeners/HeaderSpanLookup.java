package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.ZalmeNia_StatusCreationActivity;

/**
 * This class is used to specify the span size of a list item with respect to spanCount
 * in the list of the ZalmeNia_StatusCreationActivity. The first item spans two columns.
 */

public class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public HeaderSpanLookup(ZalmeNia_StatusCreationActivity activity){

    }


    @Override
    public int getSpanSize(int position) {
        // Only the first item takes two columns, so the grid is assumed to use a span count of 2.
        if(position == 0){
            return 2;
        } else {
            return 1;
        }
    }
}
