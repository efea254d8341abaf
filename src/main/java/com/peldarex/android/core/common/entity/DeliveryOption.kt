/*
 * Describes one delivery choice with text, an icon id, detail entries, a badge and attached
 * actions, and writes it to an Android Parcel by hand. writeToParcel and createFromParcel must
 * handle the same fields in the same order, and the nested lists are rebuilt through the element
 * types' own CREATOR objects.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.delivery_price_estimator.ItemDeliveryOption

data class DeliveryOption(
    val title: String = "",
    val description: String = "",
    val iconId: String = "",
    val details: List<ItemDeliveryOption> = emptyList(),
    val badgeLabel: String = "",
    var selected: Boolean = false,
    val actions: List<PeldarexAction> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    // Lists are written as their size followed by each element's own parcel data
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(iconId)
        dest.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(dest, flags)
        }
        dest.writeString(badgeLabel)
        // selected is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        public val CREATOR: Parcelable.Creator<DeliveryOption> =
            object : Parcelable.Creator<DeliveryOption> {
                override fun createFromParcel(parcel: Parcel): DeliveryOption {
                    // Each !! assumes the string was written non-null, which holds for data
                    // written from these non-null properties; a null string at that position
                    // throws NullPointerException.
                    return DeliveryOption(
                        title = parcel.readString()!!,
                        description = parcel.readString()!!,
                        iconId = parcel.readString()!!,
                        details = parcel.readInt().let { count ->
                            ArrayList<ItemDeliveryOption>(count).apply {
                                // The count read just before, for example 2, sets the ArrayList
                                // capacity and makes repeat read exactly two ItemDeliveryOption
                                // records before badgeLabel, so a wrong count would shift every
                                // later field.
                                repeat(count) { add(ItemDeliveryOption.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        badgeLabel = parcel.readString()!!,
                        selected = parcel.readInt() != 0,
                        actions = parcel.readInt().let { count ->
                            ArrayList<PeldarexAction>(count).apply {
                                // Actions are written last, so their elements are the final data
                                // this record takes from the parcel; whatever follows belongs to
                                // the next value.
                                repeat(count) { add(PeldarexAction.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<DeliveryOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
