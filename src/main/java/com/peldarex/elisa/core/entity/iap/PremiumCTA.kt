/*
 * Carries four call-to-action strings (trial, cancel, subscribe and switch) and round-trips them
 * through an Android Parcel. The reader takes the four strings by position and passes them to the
 * constructor in that order, so the two directions stay in step only while their field order
 * matches.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class PremiumCTA(
        val trial: String = "",
        val cancel: String = "",
        val subscribe: String = "",
        val switch: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumCTA> = object : Parcelable.Creator<PremiumCTA> {
            override fun createFromParcel(parcel: Parcel): PremiumCTA {
                return PremiumCTA(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PremiumCTA?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this write order identical to the reads in createFromParcel; swapping two writes
        // would silently swap the texts after unparcelling.
        dest.writeString(trial)
        dest.writeString(cancel)
        dest.writeString(subscribe)
        dest.writeString(switch)
    }

    override fun describeContents(): Int = 0
}
