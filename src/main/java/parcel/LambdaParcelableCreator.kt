package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The lambda form of [ParcelableCreator], for a class that reads itself: [read] takes the fields in
 * the order the class's writeToParcel writes them, and arrays are made of that class.
 */
inline fun <reified T> ParcelableCreator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = read(parcel)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
