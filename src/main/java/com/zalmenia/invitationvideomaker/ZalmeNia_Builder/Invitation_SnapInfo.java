/*
 * Groups an int gravity value, a text label and a list of background images so they can be handled
 * as one unit. All three values are set once in the constructor and read back through the getters.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class Invitation_SnapInfo {

    public int mGravity;

    public String mText;

    public ArrayList<Invitation_BGImage> BG_Images;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * through getBGImages.
     */
    public Invitation_SnapInfo(int mGravity, String mText, ArrayList<Invitation_BGImage> BG_Images_) {
        this.mGravity = mGravity;
        this.mText = mText;
        this.BG_Images = BG_Images_;
    }

    public int getGravity() {
        return mGravity;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<Invitation_BGImage> getBGImages() {
        return BG_Images;
    }
}
