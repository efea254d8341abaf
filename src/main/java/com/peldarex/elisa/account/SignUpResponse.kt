/*
 * Holds a sign-up result: a success flag, names of missing fields, the account and a UI
 * dictionary. writeToParcel writes them in that order, and the IndexedCreator(8) CREATOR reads the
 * object back.
 */
package com.peldarex.elisa.account

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.UiDict
import parcel.IndexedCreator

data class SignUpResponse(
        val success: Boolean,
        val missingFields: List<String?>?,
        val account: Account?,
        val uiDict: UiDict?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false. The reader must read the
        // four values back in this exact order.
        out.writeInt(if (success) 1 else 0)
        out.writeStringList(missingFields)
        out.writeParcelable(account, flags)
        out.writeParcelable(uiDict, flags)
    }

    companion object {
        @JvmField
        val CREATOR = IndexedCreator(8)
    }

}
