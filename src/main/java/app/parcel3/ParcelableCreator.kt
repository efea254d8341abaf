/*
 * Rebuilds three unrelated types from a Parcel through one Parcelable.Creator, choosing by kind.
 * createFromParcel reads values in a fixed order, so that order must match the order in which each
 * type wrote itself. newArray returns an array of nulls of the chosen type, cast to Array<Any?>.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.paybybank.PayByBankConfiguration
import com.adyen.checkout.voucher.VoucherConfiguration
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.item.DiscoverItem
import java.util.ArrayList
import java.util.Locale

/**
 * One creator serves three types, chosen by kind: 0 builds PayByBankConfiguration, 1 builds
 * VoucherConfiguration, and any other value builds PeldarexItemsStorage.
 */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> kotlin.arrayOfNulls<PayByBankConfiguration>(size) as Array<Any?>
        1 -> kotlin.arrayOfNulls<VoucherConfiguration>(size) as Array<Any?>
        else -> kotlin.arrayOfNulls<PeldarexItemsStorage>(size) as Array<Any?>
    }

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        0 -> {
            // Reads a Locale, a required parcelable, a required string, another required
            // parcelable and two optional parcelables. A null in any required slot throws
            // NullPointerException through !!.
            PayByBankConfiguration(
                source.readSerializable() as Locale?,
                source.readParcelable(PayByBankConfiguration::class.java.classLoader)!!,
                source.readString()!!,
                source.readParcelable(PayByBankConfiguration::class.java.classLoader)!!,
                source.readParcelable(PayByBankConfiguration::class.java.classLoader),
                source.readParcelable(PayByBankConfiguration::class.java.classLoader),
            )
        }

        1 -> {
            // Uses the same layout as kind 0, but with only one optional parcelable at the end.
            VoucherConfiguration(
                source.readSerializable() as Locale?,
                source.readParcelable(VoucherConfiguration::class.java.classLoader)!!,
                source.readString()!!,
                source.readParcelable(VoucherConfiguration::class.java.classLoader)!!,
                source.readParcelable(VoucherConfiguration::class.java.classLoader),
            )
        }

        else -> {
            // The list is prefixed by its size. With a count of 0 the list stays empty, and the
            // string list is read right after the count.
            val count = source.readInt()
            val items = ArrayList<DiscoverItem>(count)
            repeat(count) { items.add(source.readParcelable<Parcelable>(PeldarexItemsStorage::class.java.classLoader) as DiscoverItem) }
            PeldarexItemsStorage(
                items,
                source.createStringArrayList(),
            )
        }
    }
}
