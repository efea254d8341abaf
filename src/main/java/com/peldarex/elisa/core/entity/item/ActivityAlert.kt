/*
 * Carries an alert's text, the activity it points to and its string parameters, and round-trips
 * them through a Parcel. The params map is written as a count followed by alternating key and
 * value strings, and createFromParcel reads them back into a mutable map in the same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ActivityAlert(
    val id: String,
    val title: String,
    val body: String,
    val activity: String,
    val params: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(activity)
        dest.writeInt(params.size)
        params.entries.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    companion object {
        const val MAKE_OFFER = "make_offer"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityAlert> {
            // The parameter named dest is the source parcel; the four readString calls run in
            // argument order, giving id, title, body and activity.
            override fun createFromParcel(dest: Parcel): ActivityAlert {
                return ActivityAlert(
                        dest.readString()!!,
                        dest.readString()!!,
                        dest.readString()!!,
                        dest.readString()!!,
                        mutableMapOf<String, String>().also {
                            // The count is read once, when the range is built, so a count of 3
                            // reads three pairs; Kotlin evaluates the index before the assigned
                            // value, so each key is read before its value.
                            for (i in 0 until dest.readInt()) {
                                it[dest.readString()!!] = dest.readString()!!
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<ActivityAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
