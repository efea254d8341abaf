/*
 * Parcelable, Room-annotated notification preferences: three on/off toggles plus a level, which is
 * the only property that can be reassigned.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import com.peldarex.android.core.common.entity.NotificationsLevel as NotificationLevel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "notification_settings",
)
data class NotificationSettings(
    val tipsAndTricks: Boolean,
    val discountAndPromotion: Boolean,
    val searchNotification: Boolean,
    var notificationLevel: NotificationLevel,
) : Parcelable
