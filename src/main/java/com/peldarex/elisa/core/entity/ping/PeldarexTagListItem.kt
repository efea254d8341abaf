/*
 * Holds one keyed tag entry with a group, a type, an image asset group and a list of properties,
 * and moves it between Android components as a Parcel. writeToParcel flattens the fields in a
 * fixed order, putting the property count just before the properties. The nested Creator reads
 * them back in that same order to rebuild the item. Equality compares all six fields, while
 * hashing looks only at the type.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.peldarex.elisa.core.entity.image.ImageAssetGroup

data class PeldarexTagListItem(
    val key: String? = null,
    val value: String? = null,
    val groupId: String = "default",
    val type: String = "default",
    val imageAssetGroup: ImageAssetGroup = ImageAssetGroup.EMPTY,
    val properties: List<Property> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go first, then the nested image group writes itself, then the count followed by each
     * property; that count is what tells createFromParcel how many properties to read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(groupId)
        out.writeString(type)
        imageAssetGroup.writeToParcel(out, flags)
        out.writeInt(properties.size)
        for (property in properties) {
            property.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PeldarexTagListItem

        // All six fields must match; items that are equal therefore always share a type, which
        // keeps this consistent with the type-only hashCode.
        if (type != other.type) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (groupId != other.groupId) return false
        if (imageAssetGroup != other.imageAssetGroup) return false
        if (properties != other.properties) return false

        return true
    }

    // Only the type contributes to the hash; equals still compares every field.
    override fun hashCode(): Int {
        return if (TextUtils.isEmpty(type)) {
            0
        } else {
            type.hashCode()
        }
    }

    class Creator : Parcelable.Creator<PeldarexTagListItem> {
        override fun createFromParcel(parcel: Parcel): PeldarexTagListItem {
            val key = parcel.readString()
            val value = parcel.readString()
            // groupId and type are non-null properties, so writeToParcel always wrote real strings
            // for them, and the !! relies on the parcel coming from there.
            val groupId = parcel.readString()!!
            val type = parcel.readString()!!
            val imageAssetGroup = ImageAssetGroup.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Presizing to the stored count avoids regrowth; a count of zero leaves the loop unrun
            // and gives an empty list.
            val properties = ArrayList<Property>(size)
            for (i in 0 until size) {
                properties.add(Property.CREATOR.createFromParcel(parcel))
            }
            return PeldarexTagListItem(
                key = key,
                value = value,
                groupId = groupId,
                type = type,
                imageAssetGroup = imageAssetGroup,
                properties = properties
            )
        }

        override fun newArray(size: Int): Array<PeldarexTagListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexTagListItem> = Creator()
    }
}
