/*
 * Recreates Invitation_StickerInfo objects from a parcel through its two-argument constructor with
 * a null second argument, and builds arrays of that type on request.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_StickerInfo;

public final class StickerInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Invitation_StickerInfo(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new Invitation_StickerInfo[i];
    }
}
