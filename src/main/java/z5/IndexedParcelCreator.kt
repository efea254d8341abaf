/*
 * Rebuilds one of seven shop, shipping and action types from a parcel, or allocates an array of
 * that type, by the index fixed at construction. Both methods branch on the same values 10 to 16,
 * and any other index throws IllegalArgumentException from either one. Reads move one cursor
 * forward through the parcel, so nested values such as a shop's address or opening hours are read
 * inline between the outer object's fields. Results are cast unchecked to T, so the caller must
 * pair each index with the matching type argument.
 */
package z5

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.DeliveryOption
import com.peldarex.elisa.core.entity.OpeningHoursDayInfo
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.ShareImageInformation
import com.peldarex.elisa.core.entity.ShippingAddress
import com.peldarex.elisa.core.entity.ShippingInstructions
import com.peldarex.elisa.core.entity.Shop
import com.peldarex.elisa.core.entity.ShopAddress
import com.peldarex.elisa.core.entity.ShopTimeInterval

/**
 * Shared parcelable creator for the shop, shipping and action entities; [index] selects the class
 * that is read and whose arrays are created. Each branch reads the fields in the order the
 * class's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class IndexedParcelCreator<T>(val index: Int) : Parcelable.Creator<T> {

    /**
     * Each !! throws NullPointerException if a null string was written at that point;
     * ShippingAddress (11) accepts a null for each of its string fields.
     */
    override fun createFromParcel(parcel: Parcel): T = when (index) {
        10 -> ShareImageInformation(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        11 -> ShippingAddress(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        // The option count comes first, and List(n) then calls DeliveryOption.CREATOR n times in
        // order, so a count of 0 gives an empty list and reads nothing more.
        12 -> ShippingInstructions(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { DeliveryOption.CREATOR.createFromParcel(parcel) }
        )
        // The address is optional: a 0 int stands for null and nothing more is read for it, while
        // any other value is followed by the fields that readShopAddress reads.
        13 -> Shop(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else readShopAddress(parcel),
            List(parcel.readInt()) { OpeningHoursDayInfo.CREATOR.createFromParcel(parcel) }
        )
        14 -> readShopAddress(parcel)
        15 -> ShopTimeInterval(parcel.readString()!!, parcel.readString()!!)
        // The first two maps hold strings read by readStringMap; the third holds parcelables, each
        // read with PeldarexAction's class loader and stored even when null.
        16 -> PeldarexAction(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            readStringMap(parcel),
            readStringMap(parcel),
            HashMap<String, Parcelable?>().also { map ->
                repeat(parcel.readInt()) {
                    // A repeated key overwrites the earlier value, so the map can end up with
                    // fewer entries than the written count.
                    map[parcel.readString()!!] =
                        parcel.readParcelable<Parcelable>(PeldarexAction::class.java.classLoader)
                }
            }
        )
        else -> throw IllegalArgumentException("No parcel creator for index $index")
    } as T

    override fun newArray(size: Int): Array<T?> = when (index) {
        10 -> arrayOfNulls<ShareImageInformation>(size)
        11 -> arrayOfNulls<ShippingAddress>(size)
        12 -> arrayOfNulls<ShippingInstructions>(size)
        13 -> arrayOfNulls<Shop>(size)
        14 -> arrayOfNulls<ShopAddress>(size)
        15 -> arrayOfNulls<ShopTimeInterval>(size)
        16 -> arrayOfNulls<PeldarexAction>(size)
        else -> throw IllegalArgumentException("No parcel creator for index $index")
    } as Array<T?>

    /**
     * Used both for index 14 and for Shop's optional address, so both read four strings and then
     * two doubles.
     */
    private fun readShopAddress(parcel: Parcel) = ShopAddress(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    // Written as the size, then key and value pairs.
    private fun readStringMap(parcel: Parcel): MutableMap<String, String> =
        HashMap<String, String>().also { map ->
            repeat(parcel.readInt()) { map[parcel.readString()!!] = parcel.readString()!! }
        }
}
