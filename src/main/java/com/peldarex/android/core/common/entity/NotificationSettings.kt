/*
 * Holds the user's notification preferences as a Room entity and implements Parcelable by hand.
 * All three toggles default to on and the level defaults to ALL.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(tableName = "notification_settings")
data class NotificationSettings(
    var tipsAndTricks: Boolean = true,
    var discountAndPromotion: Boolean = true,
    var searchNotification: Boolean = true,
    var notificationLevel: NotificationsLevel = NotificationsLevel.ALL
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes each Boolean as 1 or 0, then the level by its enum name; createFromParcel must read
     * the fields back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (tipsAndTricks) 1 else 0)
        dest.writeInt(if (discountAndPromotion) 1 else 0)
        dest.writeInt(if (searchNotification) 1 else 0)
        dest.writeString(notificationLevel.name)
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettings> {
        override fun createFromParcel(parcel: Parcel): NotificationSettings {
            // Any nonzero int reads as true. A null string fails on !!, and a name that matches no
            // constant makes valueOf throw.
            return NotificationSettings(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                NotificationsLevel.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NotificationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
