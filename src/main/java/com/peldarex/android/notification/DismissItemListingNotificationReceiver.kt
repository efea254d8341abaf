/*
 * When an item listing notification is dismissed, removes the in-memory group of the user who sent
 * it and then persists the remaining groups through the store's configured scheduler.
 */
package com.peldarex.android.notification

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.NotificationData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.notifications.store.NotificationGroupStore

/**
 * Removes the stored notification group of the sender when an item listing notification is dismissed.
 */
@AndroidEntryPoint
internal class DismissItemListingNotificationReceiver : Hilt_DismissItemListingNotificationReceiver() {

    @Inject
    lateinit var listingNotificationsManager: NotificationGroupStore

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class performs injection in onReceive, so this call must come before
        // listingNotificationsManager is used.
        super.onReceive(context, intent)

        val data: NotificationData? = IntentCompat.getParcelableExtra(
            intent,
            "notification_data",
            NotificationData::class.java
        )

        // Intents without a "notification_data" extra leave the stored groups unchanged.
        if (data != null) {
            val userId = data.fromUserId
            listingNotificationsManager.groupsByUser.remove(userId)
            // Persisting is scheduled after the removal, so the saved groups no longer include
            // this sender's group.
            listingNotificationsManager.config.scheduler().scheduleDirect { listingNotificationsManager.persistNotificationGroups() }
        }
    }
}
