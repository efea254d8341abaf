/*
 * Holds an item activity record with a seen flag and a rented flag, and moves it between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must list fields in the same
 * order, because the reader takes values by position.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

data class MarkSoldItem(
		var id: String = "",
		var itemId: String = "",
		var userId: String = "",
		var userName: String = "",
		var otherUserName: String = "",
		var dateTime: DateTime = DateTime.now(),
		var seen: Boolean = false,
		var isRented: Boolean = false,
		var userProfileImg: String? = "") : UserActivity, SeenState, Parcelable {


	/**
	 * A null myUserId never matches, since userId is non-null.
	 */
	override fun isMyActivity(myUserId: String?) = userId == myUserId
	override fun getActivityId(): String = this.id


	override fun toggleSeen() {
		this.seen = !seen
	}

	override fun wasSeen(): Boolean = seen

	override fun getDialogActivityId(): String = id

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(itemId)
		dest.writeString(userId)
		dest.writeString(userName)
		dest.writeString(otherUserName)
		// Written as a Serializable, so reading it back depends on Joda DateTime serialization.
		dest.writeSerializable(dateTime)
		// Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
		dest.writeInt(if (seen) 1 else 0)
		dest.writeInt(if (isRented) 1 else 0)
		dest.writeString(userProfileImg)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<MarkSoldItem> {
			override fun createFromParcel(parcel: Parcel): MarkSoldItem {
				return MarkSoldItem(
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readSerializable() as DateTime,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readString())
			}

			override fun newArray(size: Int): Array<MarkSoldItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
