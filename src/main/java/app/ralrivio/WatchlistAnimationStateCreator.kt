/*
 * Rebuilds a WatchlistAnimationState from a parcel by reading the constant's name.
 */
package app.ralrivio

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.ralrivio.WatchlistAnimationState

class WatchlistAnimationStateCreator : Parcelable.Creator<WatchlistAnimationState> {
    override fun createFromParcel(parcel: Parcel): WatchlistAnimationState {
        // A null string throws at !!, and a name that matches no constant makes valueOf throw.
        return WatchlistAnimationState.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<WatchlistAnimationState?> {
        return arrayOfNulls(size)
    }
}
