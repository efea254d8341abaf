/*
 * Handles a dismissed listing notification: reads NotificationData from the intent, removes its
 * fromUserId entry from the manager's listingNotifications, then persists the notifications in the
 * background.
 */
package com.peldarex.elisa.notification

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.peldarex.elisa.core.entity.NotificationData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import listings.ListingNotificationsManager

@AndroidEntryPoint
class DismissItemListingNotificationReceiver : Hilt_DismissItemListingNotificationReceiver() {

    @Inject
    lateinit var listingNotificationsManager: ListingNotificationsManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects fields in onReceive, so this call must come before
        // listingNotificationsManager is used.
        super.onReceive(context, intent)

        val notificationData = IntentCompat.getParcelableExtra(
            intent,
            "notification_data",
            NotificationData::class.java,
        )

        // A missing extra, or one of another type, gives null, and then nothing happens.
        notificationData?.let { data ->
            val manager = listingNotificationsManager
            // Forget the dismissed notification, then let the manager update its stored state off the caller's thread
            manager.listingNotifications.remove(data.fromUserId)
            manager.schedulerProvider.background().execute { manager.persistNotifications() }
        }
    }
}
