/*
 * Holds the details a user enters while signing up, including the password and third-party sign-in
 * tokens, and flattens them into a Parcel so they can pass between Android components.
 * writeToParcel and CREATOR.createFromParcel work as a pair and must handle the same fields in the
 * same order. Adding a field means changing both together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class UserSignupData(
    var email: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var userConsent: Boolean? = null,
    var profilePicPath: String? = null,
    var fbToken: String? = null,
    var googleAccessToken: String? = null,
    var googleServerToken: String? = null,
    var appleAccessToken: String? = null,
    // The consent choices of the sign-up screens, handed on when sign-up returns to login.
    var isMarketingEmailChecked: Boolean = false,
    var isLocationChecked: Boolean = false,
    var isAllowPhoneCallChecked: Boolean = false
) : Parcelable {

    /**
     * Sets the token on this same instance and returns it so calls can be chained. It does not
     * make a copy, so every holder of the object sees the change.
     */
    fun withFbToken(fbToken: String?): UserSignupData {
        this.fbToken = fbToken
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values are written in the constructor's argument order. The three consent flags are written
     * as ints, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(password)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // Nullable flag: 0 marks null, otherwise 1 followed by the value
        if (userConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (userConsent!!) 1 else 0)
        }
        dest.writeString(profilePicPath)
        dest.writeString(fbToken)
        dest.writeString(googleAccessToken)
        dest.writeString(googleServerToken)
        dest.writeString(appleAccessToken)
        dest.writeInt(if (isMarketingEmailChecked) 1 else 0)
        dest.writeInt(if (isLocationChecked) 1 else 0)
        dest.writeInt(if (isAllowPhoneCallChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSignupData> = object : Parcelable.Creator<UserSignupData> {
            override fun createFromParcel(parcel: Parcel): UserSignupData {
                // Arguments are read by position and must follow the write order. For userConsent
                // = false the parcel holds 1 then 0: the first read is not 0, so the second read
                // yields false. A null value wrote only a single 0, so the second int is never
                // read.
                return UserSignupData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserSignupData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
