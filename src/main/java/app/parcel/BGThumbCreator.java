/*
 * Supplies the Parcelable.Creator callbacks for ZalmeNia_BGThumb; the raw Creator type makes both
 * methods return Object rather than the thumb type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGThumb;

/**
 * Parcelable creator that rebuilds ZalmeNia_BGThumb objects from a parcel.
 */
public final class BGThumbCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ZalmeNia_BGThumb(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Every slot of the new array starts as null.
        return new ZalmeNia_BGThumb[i];
    }
}
