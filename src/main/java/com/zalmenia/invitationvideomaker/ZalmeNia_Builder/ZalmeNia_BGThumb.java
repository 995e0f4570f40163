/*
 * Parcelable holder of a category name and a list of ZalmeNia_BGMainImage categories. Only
 * category_name goes through the Parcel, while thumbnail_bg stays in memory only.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BGThumbCreator;

import java.util.ArrayList;

public class ZalmeNia_BGThumb implements Parcelable {
    public String category_name ;
    public ArrayList<ZalmeNia_BGMainImage> thumbnail_bg ;


    /**
     * Reads only category_name, so thumbnail_bg is left null on an object built here.
     */
    public ZalmeNia_BGThumb(Parcel in) {
        category_name = in.readString();
    }

    public static final Creator<ZalmeNia_BGThumb> CREATOR = new BGThumbCreator();

    public ArrayList<ZalmeNia_BGMainImage> getThumbnailBg() {
        return thumbnail_bg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only category_name. This matches the single read in the Parcel constructor.
        dest.writeString(category_name);
    }
}
