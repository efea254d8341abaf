/*
 * Carries one taxonomy property across Android Parcels: its name, label, optional selection,
 * mandatory flag and input descriptor. A Parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyProperty(
        val name: String,
        val label: String,
        val selected: TaxonomyPropertySelected?,
        val mandatory: Boolean,
        val input: InputBaseType) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.label)
        // A null selection is written as a lone 0. Otherwise a 1 comes before the selection's own
        // fields, and createFromParcel checks this int before deciding whether to read them.
        if (this.selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.selected.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (this.mandatory) 1 else 0)
        // writeParcelable records the concrete class as well, which createFromParcel reads back
        // using this class's loader.
        parcel.writeParcelable(this.input, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyProperty> = object : Parcelable.Creator<TaxonomyProperty> {

            override fun createFromParcel(parcel: Parcel): TaxonomyProperty {
                return TaxonomyProperty(parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else TaxonomyPropertySelected.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readParcelable<InputBaseType>(TaxonomyProperty::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<TaxonomyProperty?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = TaxonomyProperty("", "", null, false, InputBaseType.EMPTY)
    }
}
