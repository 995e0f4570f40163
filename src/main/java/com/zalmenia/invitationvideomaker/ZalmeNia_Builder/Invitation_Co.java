/*
 * Carries one template between screens as a Parcelable. writeToParcel writes post_id, cat_id,
 * ratio, path and then the text and sticker lists, and the Parcel constructor reads them back in
 * exactly that order. The lists go through writeTypedList and createTypedArrayList with each
 * element type's CREATOR, so those element classes must keep their own write and read order
 * matched as well.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.InvitationCoCreator;

import java.util.ArrayList;

/**
 * One template of the template reply: its image (an absolute URL, then the local file once
 * downloaded), ratio, text layers and stickers.
 */
public class Invitation_Co implements Parcelable {
    public int post_id;
    public String cat_id;
    public String ratio;
    public String path;
    public ArrayList<ZalmeNia_TextInfo> texts;
    public ArrayList<Invitation_StickerInfo> stickers;

    /**
     * Fields are read in the order writeToParcel writes them, so adding or moving a field on one
     * side alone shifts every later read.
     */
    public Invitation_Co(Parcel in, Object unused) {
        post_id = in.readInt();
        cat_id = in.readString();
        ratio = in.readString();
        path = in.readString();
        texts = in.createTypedArrayList(ZalmeNia_TextInfo.CREATOR);
        stickers = in.createTypedArrayList(Invitation_StickerInfo.CREATOR);
    }

    public static final Creator<Invitation_Co> CREATOR = new InvitationCoCreator();

    public ArrayList<ZalmeNia_TextInfo> getTexts() {
        return texts;
    }

    public ArrayList<Invitation_StickerInfo> getStickers() {
        return stickers;
    }

    public String getRatio() {
        return ratio;
    }

    public String getPath() {
        return path;
    }

    /**
     * Replaces the path in place, so any parcel written after this carries the new value.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(post_id);
        dest.writeString(cat_id);
        dest.writeString(ratio);
        dest.writeString(path);
        dest.writeTypedList(texts);
        dest.writeTypedList(stickers);
    }
}
