/*
 * Bundles a general store, an item store, purchase status and UI button features keyed by string,
 * each optional, and copies them through a Parcel. Each part is preceded by an int flag, 1 present
 * and 0 absent, so the reader knows whether to parse it. The map also writes its size and then
 * key–value pairs.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IapUnifiedStore(val generalStore: IAPStore? = null,
                           val itemStore: IAPStore? = null,
                           val iapStatus: IAPStatus? = null,
                           val iapUiFeatureButtons: Map<String, IapUiFeature>? = emptyMap()) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IapUnifiedStore> {
            // Consumes the four flag–part pairs in write order. An absent map is restored as null,
            // not the empty-map default, and a map present with zero entries comes back empty.
            override fun createFromParcel(parcel: Parcel) = IapUnifiedStore(if (parcel.readInt() == 0) null else IAPStore.CREATOR.createFromParcel(parcel),
                                                                            if (parcel.readInt() == 0) null else IAPStore.CREATOR.createFromParcel(parcel),
                                                                            if (parcel.readInt() == 0) null else IAPStatus.CREATOR.createFromParcel(parcel),
                                                                            if (parcel.readInt() == 0) null else mutableMapOf<String, IapUiFeature>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, IapUiFeature.CREATOR.createFromParcel(parcel)) } } )

            override fun newArray(size: Int) = arrayOfNulls<IapUnifiedStore>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        generalStore?.let {
            parcel.writeInt(1)
            generalStore?.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        itemStore?.let {
            parcel.writeInt(1)
            itemStore?.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        iapStatus?.let {
            parcel.writeInt(1)
            iapStatus?.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        iapUiFeatureButtons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Entries go out in the map's iteration order. mutableMapOf on the read side keeps
            // insertion order, so that order survives.
            iapUiFeatureButtons.entries.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0
}
