/*
 * Handles the broadcast sent when an item notification is dismissed, and tells
 * ItemNotificationsManager which notification and item it was.
 */
package com.peldarex.android.receiver

import android.content.Context
import android.content.Intent

import androidx.core.os.BundleCompat

import com.peldarex.android.core.common.entity.NotificationData

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.notifications.store.ItemNotificationsManager

@AndroidEntryPoint
class DismissItemNotificationReceiver : Hilt_DismissItemNotificationReceiver() {

    @Inject
    lateinit var itemNotificationsManager: ItemNotificationsManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects itemNotificationsManager here, so this call must come before
        // the field is used.
        super.onReceive(context, intent)

        val notificationData = intent.extras?.let {
            BundleCompat.getParcelable(
                it,
                "notification_data",
                NotificationData::class.java
            )
        }

        // Missing extras, missing NotificationData, or a null, empty or whitespace-only itemId all
        // end with no call.
        notificationData?.let { data ->
            if (!(data.itemId ?: "").isBlank()) {
                itemNotificationsManager.onNotificationDismissed(data.id, data.itemId ?: "")
            }
        }
    }
}
