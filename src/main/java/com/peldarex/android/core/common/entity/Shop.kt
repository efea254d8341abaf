/*
 * Describes a shop both as a Room row in the shop table and as a Parcelable. Only the scalar
 * fields are columns; the address and opening hours are marked @Ignore, so they exist only in
 * memory and in parcels. writeToParcel and CREATOR.createFromParcel walk the fields in one fixed
 * order, encoding the boolean and the optional address as integers, and must stay in step.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "shop")
data class Shop(

	@PrimaryKey(autoGenerate = true)
	var id: Int = 0,

	var itemCount: Int = 0,

	var description: String = "",

	var websiteUrl: String = "",

	var termsUrl: String = "",

	var termsText: String = "",

	var phone: String = "",

	var email: String = "",

	var name: String = "",

	var isByAppointmentOnly: Boolean = false,

	@Ignore
	var shopAddress: ShopAddress? = null,

	@Ignore
	var openingHours: List<OpeningHoursDayInfo> = listOf()
) : Parcelable {

	/**
	 * Builds a shop from the stored columns alone, leaving the address null and the hours empty,
	 * which gives Room a constructor with no ignored parameters.
	 */
	constructor(
		id: Int = 0,
		itemCount: Int = 0,
		description: String = "",
		websiteUrl: String = "",
		termsUrl: String = "",
		termsText: String = "",
		phone: String = "",
		email: String = "",
		name: String = "",
		isByAppointmentOnly: Boolean = false
	) : this(
		id = id,
		itemCount = itemCount,
		description = description,
		websiteUrl = websiteUrl,
		termsUrl = termsUrl,
		termsText = termsText,
		phone = phone,
		email = email,
		name = name,
		isByAppointmentOnly = isByAppointmentOnly,
		shopAddress = null,
		openingHours = listOf()
	)

	companion object CREATOR : Parcelable.Creator<Shop> {

		override fun createFromParcel(parcel: Parcel): Shop =
			Shop(
				id = parcel.readInt(),
				itemCount = parcel.readInt(),
				description = parcel.readString()!!,
				websiteUrl = parcel.readString()!!,
				termsUrl = parcel.readString()!!,
				termsText = parcel.readString()!!,
				phone = parcel.readString()!!,
				email = parcel.readString()!!,
				name = parcel.readString()!!,
				isByAppointmentOnly = parcel.readInt() != 0,
				shopAddress = if (parcel.readInt() == 0) null else ShopAddress.CREATOR.createFromParcel(parcel),
				openingHours = parcel.readInt().let { size ->
					ArrayList<OpeningHoursDayInfo>(size).apply {
						repeat(size) { add(OpeningHoursDayInfo.CREATOR.createFromParcel(parcel)) }
					}
				}
			)

		override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
	}

	/**
	 * True when either the terms text or the terms URL is set; for example, an empty text with a
	 * non-empty URL still counts.
	 */
	fun hasTerms(): Boolean = termsText.isNotEmpty() || termsUrl.isNotEmpty()

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeInt(id)
			writeInt(itemCount)
			writeString(description)
			writeString(websiteUrl)
			writeString(termsUrl)
			writeString(termsText)
			writeString(phone)
			writeString(email)
			writeString(name)
			writeInt(if (isByAppointmentOnly) 1 else 0)
			// Writes a 0 marker for a missing address, or 1 followed by the address fields, which
			// createFromParcel checks before reading an address.
			run {
				shopAddress.let {
					if (it == null) {
						writeInt(0)
					} else {
						writeInt(1)
						it.writeToParcel(this, flags)
					}
				}
			}
			// size-prefixed list of opening hours
			writeInt(openingHours.size)
			openingHours.forEach { it.writeToParcel(this, flags) }
		}
	}
}
