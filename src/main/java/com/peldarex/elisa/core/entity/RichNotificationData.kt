/*
 * Parcelable pair of a title and a message text for a notification.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RichNotificationData(
    val title: String,
    val message: String
) : Parcelable
