/*
 * Lists the sign-up methods as a Parcelable enum. Each constant is written to a Parcel by name,
 * and the IndexedCreator(9) CREATOR reads it back.
 */
package com.peldarex.elisa.account

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedCreator

enum class SignUpType : Parcelable {
    EMAIL, FACEBOOK, GOOGLE, APPLE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flagsize: Int) {
        // Only the constant's name is written, so renaming a constant changes what gets parceled.
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = IndexedCreator(9)
    }
}
