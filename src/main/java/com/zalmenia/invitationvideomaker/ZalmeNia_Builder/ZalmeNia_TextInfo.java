/*
 * Parcels one text layer field by field: three strings (text, fontName, bgDrawableName) and the
 * ints and floats for colour, alpha, size, shadow, background and placement. writeToParcel and the
 * Parcel constructor walk the same sixteen fields in the same order. A Parcel carries no field
 * names, so the two methods must always change together.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TextInfoCreator;

/**
 * One text layer of a template: text, font, colours, background ("0" = no drawable) and its place
 * on the poster.
 */
public class ZalmeNia_TextInfo implements Parcelable {
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int textSize;
    public int shadowColor;
    public int shadowProg;
    public String bgDrawableName;
    public int bgColor;
    public int bgAlpha;
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public int order;

    /**
     * Reads the fields back in write order. Strings written as null come back as null, so text,
     * fontName and bgDrawableName may be null after a round trip.
     */
    public ZalmeNia_TextInfo(Parcel in) {
        text = in.readString();
        fontName = in.readString();
        textColor = in.readInt();
        textAlpha = in.readInt();
        textSize = in.readInt();
        shadowColor = in.readInt();
        shadowProg = in.readInt();
        bgDrawableName = in.readString();
        bgColor = in.readInt();
        bgAlpha = in.readInt();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readFloat();
        order = in.readInt();
    }

    /**
     * Invitation_Co reads its texts list through this CREATOR, so it must follow the layout that
     * writeToParcel uses.
     */
    public static final Creator<ZalmeNia_TextInfo> CREATOR = new TextInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written each time, null strings included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(fontName);
        dest.writeInt(textColor);
        dest.writeInt(textAlpha);
        dest.writeInt(textSize);
        dest.writeInt(shadowColor);
        dest.writeInt(shadowProg);
        dest.writeString(bgDrawableName);
        dest.writeInt(bgColor);
        dest.writeInt(bgAlpha);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(rotation);
        dest.writeInt(order);
    }
}
