/*
 * Describes one property with a name, label, optional selected value, mandatory flag and input
 * definition, all turned into a Parcel. The nullable selected value is preceded by a 0 or 1 flag,
 * the Boolean is stored as an int, and the input goes through writeParcelable so that its concrete
 * subtype can be rebuilt.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyProperty(
        val name: String,
        val label: String,
        val selected: TaxonomyPropertySelected?,
        val mandatory: Boolean,
        val input: InputBaseType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(label)
        // A 0 means no selected data follows, and a 1 means the selected object's fields come
        // next.
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selected.writeToParcel(dest, flags)
        }
        dest.writeInt(if (mandatory) 1 else 0)
        // writeParcelable records the concrete class name, so readParcelable finds that subclass's
        // CREATOR through the given class loader.
        dest.writeParcelable(input, flags)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TaxonomyProperty> = object : Parcelable.Creator<TaxonomyProperty> {

            override fun createFromParcel(p: Parcel) : TaxonomyProperty {
                return TaxonomyProperty(
                        p.readString()!!,
                        p.readString()!!,
                        if (p.readInt() == 0) null else TaxonomyPropertySelected.CREATOR.createFromParcel(p),
                        p.readInt() != 0,
                        p.readParcelable<InputBaseType>(TaxonomyProperty::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TaxonomyProperty?> {
                return Array(size, {
                    null
                })
            }

        }

        val EMPTY : TaxonomyProperty = TaxonomyProperty("", "", null, false, InputBaseType.EMPTY)
    }
}
