/*
 * Describes one store feature by a state plus six text fields: icon id, title, description, badge,
 * label and type. It round-trips through an Android Parcel, writing the state through its own
 * writeToParcel and then the six strings in declaration order. CREATOR reads them back in that
 * same sequence, and every field is mutable after construction.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class StoreFeature(
        var featureState: FeatureState = FeatureState.NONE,
        var iconId: String = "",
        var title: String = "",
        var description: String = "",
        var badge: String = "",
        var label: String = "",
        var type: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state is written first so the reader can hand the leading bytes to FeatureState's
        // creator before reading any strings.
        featureState.writeToParcel(dest, flags)
        dest.writeString(this.iconId)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.badge)
        dest.writeString(this.label)
        dest.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreFeature> = object : Parcelable.Creator<StoreFeature> {
            // The six strings are read positionally into the constructor, so their order must
            // match the writes above; a null string makes the non-null assertion throw.
            override fun createFromParcel(source: Parcel): StoreFeature {
                return StoreFeature(
                        FeatureState.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StoreFeature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
