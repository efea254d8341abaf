/*
 * Rebuilds one of five core entity types from a parcel, or allocates an array of it, according to
 * the id given at construction. Ids 5, 7, 9, 10 and 11 are accepted, and any other id throws
 * IllegalArgumentException from both methods. The result and the array are cast unchecked to T, so
 * the id and the type argument must agree.
 */
package z5

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.CarModel
import com.peldarex.elisa.core.entity.CarProperty
import com.peldarex.elisa.core.entity.Channels
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import com.peldarex.elisa.core.entity.DeliveryPrice
import com.peldarex.elisa.core.entity.ExtendedCarDetails
import com.peldarex.elisa.core.entity.ExtendedNotificationType
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal

/**
 * Shared parcelable creator for the core entities; [id] selects the class that is read and whose
 * arrays are created. Each branch reads the fields in the order the class's writeToParcel writes
 * them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val id: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (id) {
        // Booleans are written as ints, and any nonzero value reads back as true.
        5 -> Channels(parcel.readInt() != 0, parcel.readInt() != 0)
        7 -> CollectEmailConfiguration(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        // Each of the three amounts is read back as a Java-serialized object, and a null or any
        // other type there fails the cast to BigDecimal.
        9 -> DeliveryPrice(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal
        )
        // Each car part is written inline after a 0/1 marker.
        10 -> ExtendedCarDetails(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<CarModel>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CarProperty>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CarProperty>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CarProperty>().createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )
        // The enum constant is restored from its name, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        11 -> ExtendedNotificationType.valueOf(parcel.readString()!!)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as T

    /**
     * Uses the same ids as createFromParcel, so the array's runtime element type matches the
     * objects built for that id.
     */
    override fun newArray(size: Int): Array<T?> = when (id) {
        5 -> arrayOfNulls<Channels>(size)
        7 -> arrayOfNulls<CollectEmailConfiguration>(size)
        9 -> arrayOfNulls<DeliveryPrice>(size)
        10 -> arrayOfNulls<ExtendedCarDetails>(size)
        11 -> arrayOfNulls<ExtendedNotificationType>(size)
        else -> throw IllegalArgumentException("No parcel creator for id $id")
    } as Array<T?>
}
