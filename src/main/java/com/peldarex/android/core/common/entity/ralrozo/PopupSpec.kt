/*
 * Models a popup with an optional style, an id, a title and body with their alignments, optional
 * header media, an ordered list of buttons and ShubiProps, and carries it through a Parcel.
 * Identity rests on id alone, so two specs with the same id are equal and hash alike whatever else
 * differs. Buttons can be appended in place, which mutates the spec's own list rather than making
 * a new spec.
 */
package com.peldarex.android.core.common.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Alignment
import com.peldarex.android.core.common.entity.ShubiProps

data class PopupSpec(
    val style: PopupSpecStyle? = PopupSpecStyle.THREE_OR_MORE_BUTTONS,
    val id: String = "",
    val title: String = "",
    val titleAlignment: Alignment = Alignment.CENTER,
    val body: String = "",
    val bodyAlignment: Alignment = Alignment.CENTER,
    val headerMediaUrl: String = "",
    val headerMediaType: String = "",
    val buttonSpecs: List<ButtonSpec> = mutableListOf(),
    val shubiProps: ShubiProps = ShubiProps(),
) : Parcelable {
    /**
     * Returns the same instance for chaining. The cast needs buttonSpecs to be mutable at runtime,
     * which holds for the default list and for specs read from a Parcel. A copy() shares the list
     * reference, so adding to one shows in the other.
     */
    fun addButtonSpec(buttonSpec: ButtonSpec): PopupSpec {
        (buttonSpecs as MutableList<ButtonSpec>).add(buttonSpec)
        return this
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other != null && PopupSpec::class.java == other.javaClass) {
            other as PopupSpec // Force downcast
            // Only id is compared, matching hashCode below, so specs with the same id act as one
            // key in sets and maps.
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode() = id.hashCode()

    fun hasHeaderMedia() = headerMediaUrl.isNotEmpty()

    /**
     * Only the exact lowercase string "image" counts, and an empty type is never an image.
     */
    fun headerMediaIsImage() = "image" == headerMediaType

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 or 0 marks whether a style name follows, so a null style survives the round
        // trip.
        if (style == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(style.name)
        }
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(titleAlignment.name)
        dest.writeString(body)
        dest.writeString(bodyAlignment.name)
        dest.writeString(headerMediaUrl)
        dest.writeString(headerMediaType)
        // The count comes first so the reader knows how many ButtonSpec records to consume before
        // ShubiProps.
        dest.writeInt(buttonSpecs.size)
        buttonSpecs.forEach {
            it.writeToParcel(dest, flags)
        }
        shubiProps.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupSpec> = object : Parcelable.Creator<PopupSpec> {
            override fun createFromParcel(parcel: Parcel): PopupSpec {
                val style: PopupSpecStyle?
                if (parcel.readInt() == 0) {
                    style = null
                } else {
                    style = PopupSpecStyle.valueOf(parcel.readString()!!)
                }
                return PopupSpec(
                    style,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Alignment.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    Alignment.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) {
                        ButtonSpec.CREATOR.createFromParcel(parcel)
                    },
                    ShubiProps.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PopupSpec?> = arrayOfNulls(size)
        }
    }
}
