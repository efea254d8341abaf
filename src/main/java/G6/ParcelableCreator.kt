package G6

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.listing.photos.data.Photo
import com.peldarex.elisa.listing.shipping.DimensionLimits
import com.peldarex.elisa.listing.shipping.ParcelDimensions
import com.peldarex.elisa.listing.shipping.ShippingPrice
import java.util.Currency

/**
 * Shared parcelable creator for the listing entities; [id] selects the class that is read and
 * whose arrays are created. Each branch reads the fields in the order the class's writeToParcel
 * writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(val id: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (id) {
        8 -> Photo(
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()
        )
        // The dimensions are written inline, with no class name.
        9 -> DimensionLimits(
            parcel.readString()!!,
            parcel.readString()!!,
            ParcelDimensions.CREATOR.createFromParcel(parcel)
        )
        10 -> ParcelDimensions(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        11 -> ShippingPrice(parcel.readSerializable() as Currency, parcel.readString()!!)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as T

    override fun newArray(size: Int): Array<T?> = when (id) {
        8 -> arrayOfNulls<Photo>(size)
        9 -> arrayOfNulls<DimensionLimits>(size)
        10 -> arrayOfNulls<ParcelDimensions>(size)
        11 -> arrayOfNulls<ShippingPrice>(size)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as Array<T?>
}
