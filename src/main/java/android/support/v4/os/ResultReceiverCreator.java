/*
 * Parcelable creator that rebuilds a ResultReceiver by handing the parcel to
 * ResultReceiver.CREATOR, and allocates typed ResultReceiver arrays.
 */
package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultReceiverCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return ResultReceiver.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultReceiver[size];
    }
}
