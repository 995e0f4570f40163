/*
 * Supplies the Parcelable.Creator callbacks for ZalmeNia_TextInfo under a raw Creator type, so
 * callers receive plain Object results.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_TextInfo;

/**
 * Parcelable creator that rebuilds ZalmeNia_TextInfo objects from a parcel.
 */
public final class TextInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ZalmeNia_TextInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns an array of length i whose every element starts null.
        return new ZalmeNia_TextInfo[i];
    }
}
