/*
 * Holds sign-up details (credentials, names, consent, profile picture path and third-party tokens)
 * and flattens them into a Parcel so Android components can pass them along. writeToParcel sets
 * the field order and CREATOR supplies the reading side, so the two must agree.
 */
package com.peldarex.elisa.account

import android.os.Parcel
import android.os.Parcelable
import parcelcreators.ParcelCreator

data class UserSignupData(
    val email: String? = null,
    val password: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    var userConsent: Boolean? = null,
    val profilePicPath: String? = null,
    var fbToken: String? = null,
    val googleAccessToken: String? = null,
    val googleServerToken: String? = null,
    val appleAccessToken: String? = null,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The write order is the wire format: CREATOR must read the fields in exactly this
        // sequence, so adding or moving a field needs the same change on the reading side.
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // nullable flag: presence marker first, then the value
        val consent = userConsent
        // A plain boolean slot could not express null. Null writes just 0, true writes 1 then 1,
        // and false writes 1 then 0.
        if (consent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (consent) 1 else 0)
        }
        parcel.writeString(profilePicPath)
        parcel.writeString(fbToken)
        parcel.writeString(googleAccessToken)
        parcel.writeString(googleServerToken)
        parcel.writeString(appleAccessToken)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSignupData> = ParcelCreator(10)
    }
}
