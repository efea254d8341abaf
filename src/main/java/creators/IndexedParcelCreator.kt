/*
 * Rebuilds the core entities from a Parcel by an index fixed at construction; createFromParcel and
 * newArray pick the same type for each index, and an unknown index throws IllegalArgumentException
 * in both.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexGeoPosition
import com.peldarex.elisa.core.entity.ShubiProps
import com.peldarex.elisa.core.entity.ShubiPropsDTO
import com.peldarex.elisa.core.entity.SocialAccountType

/**
 * Shared creator of the core entities; the index selects the type it reads, in the order that each
 * type's writeToParcel writes.
 */
@Suppress("UNCHECKED_CAST")
class IndexedParcelCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (index) {
        // Kotlin evaluates arguments left to right, so the first double read becomes the first
        // argument.
        17 -> PeldarexGeoPosition(parcel.readDouble(), parcel.readDouble())
        18 -> {
            // A missing bundle becomes an empty one, giving a ShubiProps with no properties.
            val bundle = parcel.readBundle(ShubiProps::class.java.classLoader) ?: android.os.Bundle()
            val properties = LinkedHashMap<Any?, Any?>()
            for (key in bundle.keySet()) {
                @Suppress("DEPRECATION")
                properties[key] = bundle.get(key)
            }
            ShubiProps(properties)
        }
        // The first two strings may be null; a null in any of the last three throws
        // NullPointerException.
        19 -> ShubiPropsDTO(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        // The constant is read by its name; a name with no matching constant throws
        // IllegalArgumentException.
        20 -> SocialAccountType.valueOf(parcel.readString()!!)
        else -> throw IllegalArgumentException("No parcel creator for index $index")
    } as T

    override fun newArray(size: Int): Array<T?> = when (index) {
        17 -> arrayOfNulls<PeldarexGeoPosition>(size)
        18 -> arrayOfNulls<ShubiProps>(size)
        19 -> arrayOfNulls<ShubiPropsDTO>(size)
        20 -> arrayOfNulls<SocialAccountType>(size)
        else -> throw IllegalArgumentException("No parcel creator for index $index")
    } as Array<T?>
}
