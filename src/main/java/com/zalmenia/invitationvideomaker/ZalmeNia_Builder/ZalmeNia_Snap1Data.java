/*
 * Public-field holder with no constructor. Its ints default to 0 and its String and list fields
 * default to null.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class ZalmeNia_Snap1Data {

    public int mGravity;

    public String mText;

    public int cat_id;

    public String ratio;

    public ArrayList<ZalmeNia_FullThumbInfo> fullPosterThumbs;
}
