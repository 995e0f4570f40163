/*
 * Holds one background image record (an id, a category name, a thumbnail URL and a full image URL)
 * that can travel between Android components as a Parcelable. The Parcel constructor reads the
 * four fields in the same order that writeToParcel writes them, and the CREATOR supplies instances
 * when a Parcel is read.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BGImageCreator;

public class Invitation_BGImage implements Parcelable {
    public int id;
    public String category_name ;
    public String thumb_url ;
    public String image_url ;

    /**
     * Reads id first, then category_name, thumb_url and image_url. This must match writeToParcel
     * exactly, because a Parcel has no field names and any change in order or type shifts every
     * later value.
     */
    public Invitation_BGImage(Parcel in) {
        id = in.readInt();
        category_name = in.readString();
        thumb_url = in.readString();
        image_url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public, static and final.
     */
    public static final Creator<Invitation_BGImage> CREATOR = new BGImageCreator();

    public String getImageUrl() {
        return image_url;
    }

    public String getThumbUrl() {
        return thumb_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in the Parcel constructor. Add or remove fields in
        // both places together.
        dest.writeInt(id);
        dest.writeString(category_name);
        dest.writeString(thumb_url);
        dest.writeString(image_url);
    }
}
