/*
 * Rebuilds Invitation_BGImage objects from a parcel through the class's own constructor, and
 * allocates typed arrays of any requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

public final class BGImageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Invitation_BGImage(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new Invitation_BGImage[i];
    }
}
