/*
 * Recreates a MainScreenState from a parcel that holds the constant's name. A null string fails
 * the !! check, and an unknown name makes valueOf throw.
 */
package ui.home.search

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.ui.tab.MainScreenState

class MainScreenStateCreator : Parcelable.Creator<MainScreenState> {
    override fun createFromParcel(parcel: Parcel): MainScreenState {
        return MainScreenState.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MainScreenState?> {
        return arrayOfNulls(size)
    }
}
