/*
 * Carries an item together with its UI dictionary, call-to-action list, offer sheet, validation
 * and a map of named action lists, and flattens it to and from a Parcel. writeToParcel writes the
 * fields in a fixed order, with a size before each list and before the map. Creator reads them
 * back in exactly that order, so the two methods must always change together.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.common.entity.item.Validation

data class PeldarexItemResult(
    val uiDict: UiDict,
    val ctas: List<Cta>,
    val offerSheet: OfferSheet,
    val validation: Validation,
    val item: PeldarexItem,
    val peldarexActions: Map<String, List<PeldarexAction>>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uiDict, flags)
        dest.writeInt(ctas.size)
        ctas.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeParcelable(offerSheet, flags)
        dest.writeParcelable(validation, flags)
        dest.writeParcelable(item, flags)
        dest.writeInt(peldarexActions.size)
        // Each entry is written as key, then list size, then the actions. After the outer count, a
        // map {"a": [x, y]} becomes "a", 2, x, y. Inside this lambda, peldarexActions names the
        // entry's list, not the property.
        peldarexActions.forEach { (key, peldarexActions) ->
            dest.writeString(key)
            dest.writeInt(peldarexActions.size)
            peldarexActions.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PeldarexItemResult> {
        override fun createFromParcel(parcel: Parcel): PeldarexItemResult {
            // Each read resolves nested types with this class's loader, and !! throws if a null
            // comes back.
            val uiDict = parcel.readParcelable<UiDict>(PeldarexItemResult::class.java.classLoader)!!
            // 1..n reads exactly n items and is empty when the count is 0. The cast only relabels
            // the nullable results as Cta.
            @Suppress("UNCHECKED_CAST")
            val ctas = (1..parcel.readInt()).map { parcel.readParcelable<Cta>(PeldarexItemResult::class.java.classLoader) } as List<Cta>
            val offerSheet = parcel.readParcelable<OfferSheet>(PeldarexItemResult::class.java.classLoader)!!
            val validation = parcel.readParcelable<Validation>(PeldarexItemResult::class.java.classLoader)!!
            val item = parcel.readParcelable<PeldarexItem>(PeldarexItemResult::class.java.classLoader)!!
            val count = parcel.readInt()
            // Reads count entries in write order, and associate keeps the last value for a
            // repeated key.
            @Suppress("UNCHECKED_CAST")
            val map = (0 until count).associate {
                val key = parcel.readString()
                val value = (1..parcel.readInt()).map { parcel.readParcelable<PeldarexAction>(PeldarexItemResult::class.java.classLoader) }
                key to value
            } as Map<String, List<PeldarexAction>>
            return PeldarexItemResult(
                uiDict,
                ctas,
                offerSheet,
                validation,
                item,
                map
            )
        }

        override fun newArray(size: Int): Array<PeldarexItemResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexItemResult> = Creator()
    }
}
