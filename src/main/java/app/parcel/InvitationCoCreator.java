/*
 * Recreates Invitation_Co instances from a parcel, always passing null as the constructor's second
 * argument, and allocates Invitation_Co arrays of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;

public final class InvitationCoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Invitation_Co(parcel, null);
    }

    @Override
    public Object[] newArray(int i) {
        return new Invitation_Co[i];
    }
}
