/*
 * Parcelable creator that rebuilds a BackStackState from a parcel and allocates typed arrays of
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.BackStackState;

public final class BackStackStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new BackStackState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
