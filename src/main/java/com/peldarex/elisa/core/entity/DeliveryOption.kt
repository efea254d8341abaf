package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.delivery_price_estimator.ItemDeliveryOption
import z5.ParcelCreator

/**
 * Entity to represent the delivery option of a given item.
 *
 * @param title the string key used to get the localised string for the title
 * @param description the string key used to get the localised string for the description
 * @param iconId the id of the item drawable icon
 * @param badgeLabel the string key used to get the localised string for the badge label
 */
data class DeliveryOption(
    val title: String,
    val description: String,
    val iconId: String,
    val details: List<ItemDeliveryOption>,
    val badgeLabel: String,
    val selected: Boolean,
    val actions: List<PeldarexAction>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(iconId)
        // Each list is written as its size followed by that many elements. For example, two
        // details write 2 and then both entries, and an empty list writes only 0.
        out.writeInt(details.size)
        details.forEach { it.writeToParcel(out, flags) }
        out.writeString(badgeLabel)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(actions.size)
        actions.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOption> = ParcelCreator(8)
    }
}
