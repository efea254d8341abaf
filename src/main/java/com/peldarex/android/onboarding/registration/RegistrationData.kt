/*
 * Holds the e-mail, password, first name and last name gathered during registration, and makes
 * them Parcelable so they can travel in a Bundle or Intent.
 */
package com.peldarex.android.onboarding.registration

import android.os.Parcel
import android.os.Parcelable

data class RegistrationData(
  var email: String = "",
  var password: String = "",
  var firstname: String = "",
  var lastname: String = "",
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(email)
    dest.writeString(password)
    dest.writeString(firstname)
    dest.writeString(lastname)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RegistrationData> =
        object : Parcelable.Creator<RegistrationData> {
          // Reads the strings in the order writeToParcel wrote them (email, password, firstname,
          // lastname), so changing the order on either side swaps fields; orEmpty turns a null
          // string into an empty one, so every property stays non-null.
          override fun createFromParcel(source: Parcel): RegistrationData = RegistrationData(
              source.readString().orEmpty(),
              source.readString().orEmpty(),
              source.readString().orEmpty(),
              source.readString().orEmpty())

          override fun newArray(size: Int): Array<RegistrationData?> = arrayOfNulls(size)
        }
  }
}
