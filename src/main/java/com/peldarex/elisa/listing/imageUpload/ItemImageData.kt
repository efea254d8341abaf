/*
 * Carries one image to upload for an item, with its file, its position and its cropped size, as a
 * Parcelable that can travel in an Intent. Equality and hashing cover all five fields.
 */
package com.peldarex.elisa.listing.imageUpload

import android.os.Parcel
import android.os.Parcelable
import imageupload.ParcelableCreator
import java.io.File

class ItemImageData(val itemId: String, val file: File, val position: Int, val croppedImageHeight: Int, val croppedImageWidth: Int): Parcelable {

	override fun describeContents() = 0

	/**
	 * Fields are written in this fixed order, and CREATOR must read them back in the same order or
	 * values land in the wrong fields.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.itemId)
		out.writeSerializable(this.file)
		out.writeInt(this.position)
		out.writeInt(this.croppedImageHeight)
		out.writeInt(this.croppedImageWidth)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ItemImageData) return false

		if (this.itemId != other.itemId) return false
		if (this.file != other.file) return false
		if (this.position != other.position) return false
		if (this.croppedImageHeight != other.croppedImageHeight) return false
		if (this.croppedImageWidth != other.croppedImageWidth) return false

		return true
	}

	/**
	 * Folds the five field hashes together with multiplier 31, so two objects that are equal under
	 * equals get the same hash.
	 */
	override fun hashCode() = 31 * (31 * (31 * (31 * this.itemId.hashCode() + this.file.hashCode()) + this.position) + this.croppedImageHeight) + this.croppedImageWidth

	override fun toString() = "ItemImageData(itemId=$itemId, file=$file, position=$position, croppedImageHeight=$croppedImageHeight, croppedImageWidth=$croppedImageWidth)"

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ItemImageData> = ParcelableCreator(0)
	}
}
