/*
 * Enumerates five login contexts and makes them Parcelable: writing puts only the constant's name
 * into the parcel, and the CREATOR comes from ParcelCreators.
 */
package com.peldarex.elisa.core.login

import parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable

enum class LoginContext : Parcelable {
  General,
  Others,
  Listing,
  MakeOffer,
  AskQuestion;

  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoginContext> = ParcelCreators(17)
  }
}
