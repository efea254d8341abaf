/*
 * Holds a shop's postal address and map coordinates, parcels them as four strings followed by
 * latitude and longitude, and formats them as multi-line text.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ShopAddress(
	val street: String = "",
	val postCode: String = "",
	val city: String = "",
	val country: String = "",
	val locationLatitude: Double = 0.0,
	var locationLongitude : Double = 0.0
) : Parcelable {

	/** The address as the shop details show and share it: street, postcode and city, country, each line only when given. */
	override fun toString(): String =
		listOf(street, listOf(postCode, city).filter { it.isNotBlank() }.joinToString(" "), country).filter { it.isNotBlank() }.joinToString("\n")

	companion object CREATOR : Parcelable.Creator<ShopAddress> {

		// Each string is read with a non-null assertion, which holds because writeToParcel only
		// writes the non-null string properties.
		override fun createFromParcel(parcel: Parcel): ShopAddress =
			ShopAddress(
				street = parcel.readString()!!,
				postCode = parcel.readString()!!,
				city = parcel.readString()!!,
				country = parcel.readString()!!,
				locationLatitude = parcel.readDouble(),
				locationLongitude = parcel.readDouble()
			)

		override fun newArray(size: Int): Array<ShopAddress?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	/**
	 * The write order here must match createFromParcel field for field; the coordinates go last as
	 * doubles and are 0.0 when unset.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeString(street)
			writeString(postCode)
			writeString(city)
			writeString(country)
			writeDouble(locationLatitude)
			writeDouble(locationLongitude)
		}
	}
}
