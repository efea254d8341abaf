/*
 * Describes a weight band by id, min and max as text, a unit, and the shipping types it applies
 * to. Every field has a default, so ShippingWeight() builds an instance with an empty id and empty
 * bounds, unit kg and no types.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable
import shipping.ShippingType

data class ShippingWeight(
    val weightId: String = "",
    var min: String = "",
    var max: String = "",
    val unit: String = "kg",
    val supportedShippingTypes: List<ShippingType> = emptyList()
)
: Parcelable {
    // The shipping types are stored as a count followed by each enum name
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, List(parcel.readInt()) { ShippingType.valueOf(parcel.readString()!!) })

    /**
     * For example, two types write the int 2 and then two names, and the reader's List(size) loop
     * then calls readString exactly twice.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(weightId); out.writeString(min); out.writeString(max); out.writeString(unit); out.writeInt(supportedShippingTypes.size); supportedShippingTypes.forEach { out.writeString(it.name) }; }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingWeight> = object : Parcelable.Creator<ShippingWeight> {
            override fun createFromParcel(parcel: Parcel): ShippingWeight = ShippingWeight(parcel)
            override fun newArray(size: Int): Array<ShippingWeight?> = arrayOfNulls(size)
        }
    }
}
