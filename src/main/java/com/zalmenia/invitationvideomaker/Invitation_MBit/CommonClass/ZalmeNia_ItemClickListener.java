package com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass;

import android.view.View;

/**
 * Row click callback of the video screens' lists.
 */
public interface ZalmeNia_ItemClickListener {
    void onItemClick(View view, int position);
}
