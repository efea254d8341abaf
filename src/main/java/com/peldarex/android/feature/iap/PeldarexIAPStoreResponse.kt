/*
 * Holds a pair of nullable IAPStore values, a general store and an item store, as a Parcelable
 * with value equality. equals, hashCode and toString all use both fields. The parcel layout is
 * generalStore followed by itemStore, and CREATOR restores it.
 */
package com.peldarex.android.feature.iap

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.iap.IAPStore
import app.billing2.PeldarexIAPStoreResponseCreator

class PeldarexIAPStoreResponse(var generalStore: IAPStore?, var itemStore: IAPStore?) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexIAPStoreResponse) return false
        val otherResponse = other as PeldarexIAPStoreResponse?
        if (generalStore != otherResponse!!.generalStore) return false
        return if (itemStore != otherResponse.itemStore) false else true
    }

    override fun hashCode(): Int {
        // A null store contributes 0, so with no general store and an item store whose hash is 5,
        // the result is 31 * 0 + 5 = 5.
        var result = if (generalStore != null) generalStore.hashCode() else 0
        result = 31 * result + if (itemStore != null) itemStore.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PeldarexIAPStoreResponse(generalStore=$generalStore, itemStore=$itemStore)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes generalStore before itemStore, and reading must follow the same order; swapping
        // the two writes would restore each store into the other field.
        dest.writeParcelable(generalStore, flags)
        dest.writeParcelable(itemStore, flags)
    }

    companion object {
        @JvmField
        val CREATOR = PeldarexIAPStoreResponseCreator()
    }
}
