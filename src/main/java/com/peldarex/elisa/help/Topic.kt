/*
 * A help topic with its title, contact settings, nested sections and actions, written to a Parcel
 * field by field in declaration order. Sections contain topics, so a whole tree is written
 * depth-first, and CREATOR must read it in the same order.
 */
package com.peldarex.elisa.help

import C0.ParcelUtils
import parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable

data class Topic(
    val id: String,
    val title: String,
    val contactFormVisible: Boolean,
    var phoneNumber: String,
    val sections: List<Section>,
    val actions: List<Action>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The Boolean is stored as the int 1 or 0.
        parcel.writeInt(if (contactFormVisible) 1 else 0)
        parcel.writeString(phoneNumber)
        val sectionIterator = ParcelUtils.writeSizeAndGetIterator(sections, parcel)
        while (sectionIterator.hasNext()) {
            (sectionIterator.next() as Section).writeToParcel(parcel, flags)
        }
        val actionIterator = ParcelUtils.writeSizeAndGetIterator(actions, parcel)
        while (actionIterator.hasNext()) {
            // Unlike sections, actions go through writeParcelable, which also records each
            // action's class name.
            parcel.writeParcelable(actionIterator.next() as Parcelable, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = ParcelCreators(27)
    }
}
