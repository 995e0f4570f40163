package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.StickerInfoCreator;

/**
 * One image sticker of a template: its image path (relative to the API base, then the local file
 * once downloaded) and its place on the poster.
 */
public class Invitation_StickerInfo implements Parcelable {
    public String path;
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public int order;

    /**
     * Reads path, position, size, rotation, then order, as writeToParcel writes them. A reorder on
     * either side misreads every later field.
     */
    public Invitation_StickerInfo(Parcel in, Object unused) {
        path = in.readString();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readFloat();
        order = in.readInt();
    }

    public static final Creator<Invitation_StickerInfo> CREATOR = new StickerInfoCreator();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor.
        dest.writeString(path);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(rotation);
        dest.writeInt(order);
    }
}
