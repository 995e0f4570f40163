package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_FullThumbInfo;

/**
 * Parcelable creator for ZalmeNia_FullThumbInfo; the second constructor argument is always null
 * here.
 */
public final class FullThumbInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ZalmeNia_FullThumbInfo(parcel, null);
    }

    /**
     * Supplies a typed array of the requested size for bulk unparceling.
     */
    @Override
    public Object[] newArray(int i) {
        return new ZalmeNia_FullThumbInfo[i];
    }
}
