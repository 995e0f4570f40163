package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.FullThumbInfoCreator;

/**
 * One template thumbnail of a category's poster_list: the template's post id, its thumbnail path
 * (relative to the API base), ratio and lock flag (1 = premium only).
 */
public class ZalmeNia_FullThumbInfo implements Parcelable {
    public int post_id;
    public String post_thumb;
    public String ratio;
    public int is_lock;

    /**
     * Field order matches writeToParcel, so both must change together.
     */
    public ZalmeNia_FullThumbInfo(Parcel in, Object unused) {
        post_id = in.readInt();
        post_thumb = in.readString();
        ratio = in.readString();
        is_lock = in.readInt();
    }

    public static final Creator<ZalmeNia_FullThumbInfo> CREATOR = new FullThumbInfoCreator();

    /**
     * The template's id as the template request takes it (its post_id).
     */
    public String getTemplateUrl() {
        // For example, a post_id of 42 gives "42".
        return String.valueOf(post_id);
    }

    public String getPostThumb() {
        return post_thumb;
    }

    /**
     * This is the raw value: 1 marks a premium-only template, and no other value is checked here.
     */
    public int getLock() {
        return is_lock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(post_id);
        dest.writeString(post_thumb);
        dest.writeString(ratio);
        dest.writeInt(is_lock);
    }
}
