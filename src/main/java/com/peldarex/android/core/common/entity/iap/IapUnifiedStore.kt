/*
 * Bundles a general store, an item store, an IAPStatus and a map of UI features keyed by string,
 * so they can travel together in one Parcel. Each nullable part is preceded by an int flag, 0 for
 * null and 1 when present, followed by that part's own parcel data. The Creator reads the flags
 * and parts in the same order as writeToParcel.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IapUnifiedStore(
    val generalStore: IAPStore? = null,
    val itemStore: IAPStore? = null,
    val iapStatus: IAPStatus? = null,
    val iapUiFeatureButtons: Map<String, IapUiFeature>? = emptyMap()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (generalStore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                generalStore.writeToParcel(this, flags)
            }


            if (itemStore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                itemStore.writeToParcel(this, flags)
            }


            if (iapStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                iapStatus.writeToParcel(this, flags)
            }


            // The map is written as a flag, then its size, then each key followed by its feature.
            // An empty map writes 1 and then 0, so it is kept distinct from null.
            iapUiFeatureButtons.run {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    forEach { (key, iapUiFeature) ->
                        writeString(key)
                        iapUiFeature.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }

    class Creator : Parcelable.Creator<IapUnifiedStore> {
        /**
         * Named arguments are evaluated in the order they are written, which matches the write
         * order of general store, item store, status and map.
         */
        override fun createFromParcel(source: Parcel): IapUnifiedStore = source.run {
            IapUnifiedStore(
                generalStore = if (readInt() == 0) null else IAPStore.CREATOR.createFromParcel(this),
                itemStore = if (readInt() == 0) null else IAPStore.CREATOR.createFromParcel(this),
                iapStatus = if (readInt() == 0) null else IAPStatus.CREATOR.createFromParcel(this),
                iapUiFeatureButtons = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    // LinkedHashMap keeps entries in the order they were read, which is the
                    // iteration order they had when written. Each key is read before its value,
                    // matching the writer.
                    LinkedHashMap<String, IapUiFeature>(size).apply {
                        repeat(size) { this += (readString()!! to IapUiFeature.CREATOR.createFromParcel(source)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<IapUnifiedStore?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IapUnifiedStore> = Creator()
    }
}
