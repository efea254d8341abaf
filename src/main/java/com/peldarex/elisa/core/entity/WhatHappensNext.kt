/*
 * Carries the texts for the post-purchase explanation screen: a call-to-action text, a title and
 * three title and body pairs. Every field is optional and defaults to null. It is Parcelable so it
 * can travel in an intent extra, and it has value equality over all eight fields. The writer and
 * the creator handle the strings in one fixed order that both must keep.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

class WhatHappensNext(val cta: String? = null,
                      val title: String? = null,
                      val titleOne: String? = null,
                      val titleTwo: String? = null,
                      val titleThree: String? = null,
                      val bodyOne: String? = null,
                      val bodyTwo: String? = null,
                      val bodyThree: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatHappensNext) return false
        if (cta != other.cta) return false
        if (title != other.title) return false
        if (titleOne != other.titleOne) return false
        if (titleTwo != other.titleTwo) return false
        if (titleThree != other.titleThree) return false
        if (bodyOne != other.bodyOne) return false
        if (bodyTwo != other.bodyTwo) return false
        if (bodyThree != other.bodyThree) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so two instances with every field null are equal and both hash
        // to 0.
        var result = cta?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleOne?.hashCode() ?: 0)
        result = 31 * result + (titleTwo?.hashCode() ?: 0)
        result = 31 * result + (titleThree?.hashCode() ?: 0)
        result = 31 * result + (bodyOne?.hashCode() ?: 0)
        result = 31 * result + (bodyTwo?.hashCode() ?: 0)
        result = 31 * result + (bodyThree?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WhatHappensNext(cta=$cta, title=$title, titleOne=$titleOne, titleTwo=$titleTwo, titleThree=$titleThree, bodyOne=$bodyOne, bodyTwo=$bodyTwo, bodyThree=$bodyThree)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and the matching readString returns null, so absent texts stay
        // absent after a round trip.
        dest.writeString(cta)
        dest.writeString(title)
        dest.writeString(titleOne)
        dest.writeString(titleTwo)
        dest.writeString(titleThree)
        dest.writeString(bodyOne)
        dest.writeString(bodyTwo)
        dest.writeString(bodyThree)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WhatHappensNext> = WhatHappensNextCreator()
    }

    class WhatHappensNextCreator : Parcelable.Creator<WhatHappensNext> {

        override fun newArray(size: Int): Array<WhatHappensNext?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): WhatHappensNext {
            // Kotlin evaluates arguments left to right, so the eight reads fill cta through
            // bodyThree in the order writeToParcel wrote them; reordering either side would shift
            // texts into the wrong fields.
            return WhatHappensNext(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())
        }
    }
}
