/*
 * Represents a payment option with an id, a label, an optional type and a nullable selection flag.
 * It has value equality over all four fields and a Parcelable form for passing it between
 * components. The selection flag is parcelled with a presence marker, so null survives the round
 * trip as distinct from false.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * selected is mutable yet part of equals and hashCode, so changing it changes the hash; an
 * instance must not be toggled while it is a key in a hash-based collection.
 */
open class PaymentMethod(val id: String,
                         val label: String,
                         val type: String?,
                         var selected: Boolean?) : Parcelable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethod) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (type != other.type) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethod(id=$id, label=$label, type=$type, selected=$selected)"
    }

    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(type)
        // A present value is written as a 1 marker followed by the value, a missing one as a single 0
        dest.writeInt(if (selected != null) {
            // This runs before the outer writeInt, so true is written as 1 then 1, false as 1 then
            // 0, and null as a single 0.
            dest.writeInt(1)
            if (selected!!) 1 else 0
        } else {
            0
        })
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = PaymentMethodCreator()
    }

    class PaymentMethodCreator : Parcelable.Creator<PaymentMethod> {

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): PaymentMethod {
            val id = source.readString()
            val label = source.readString()
            val type = source.readString()
            val selected: Boolean?
            if (source.readInt() != 0) {
                selected = source.readInt() != 0
            } else {
                selected = null
            }
            // id and label are asserted non-null and throw NullPointerException if the parcel held
            // null there.
            return PaymentMethod(id!!, label!!, type, selected)
        }
    }
}
