package parcel

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.listing.tracking.TrackingContext

/**
 * Parcelable creator for the listing tracking context; [type] 1 reads TrackingContext by the
 * constant name its writeToParcel writes.
 */
class TrackingContextCreator<T : Any>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        1 -> TrackingContext.valueOf(parcel.readString().orEmpty())
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        1 -> arrayOfNulls<TrackingContext>(size)
        else -> throw IllegalArgumentException("Unknown parcel type $type")
    } as Array<T?>
}
