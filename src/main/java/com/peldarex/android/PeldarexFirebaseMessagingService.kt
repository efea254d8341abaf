/*
 * Handles incoming Firebase pushes and device-token refreshes. onMessageReceived logs and records
 * each message and clears all notifications when the badge value is 0. Otherwise it maps the data
 * into NotificationData and builds a StatusBarNotifier for it. It then acts on the data's fields:
 * it shows a notification, sends a local broadcast, refreshes the ping, or updates the badge and
 * broadcasts push_received. Both paths end by syncing the notification preference, and onNewToken
 * passes new tokens to the injected sender.
 */
package com.peldarex.android

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.BundleCompat
import androidx.preference.PreferenceManager
import app.billing.ProductDetailsRequest
import app.compat.PrefsStore
import app.history.AccountCopier
import app.notifications.store.StatusBarNotifier
import app.resources5.MediaUrlProvider
import app.resources5.MessageBroadcasts
import com.google.firebase.messaging.RemoteMessage
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.core.common.entity.PeldarexAction
import org.joda.time.DateTime

class PeldarexFirebaseMessagingService : Hilt_PeldarexFirebaseMessagingService() {
    /**
     * Receives refreshed tokens from onNewToken.
     */
    lateinit var firebaseDeviceTokenSender: app.core.handlers.AccountSyncManager

    lateinit var pushHistory: AccountCopier

    lateinit var mediaUrl: MediaUrlProvider

    lateinit var listingNotificationsManager: app.notifications.store.NotificationGroupStore
    lateinit var itemNotificationsManager: app.notifications.store.ItemNotificationsManager

    lateinit var notificationDataMapper: app.mapper2.PeldarexEntityMapper

    lateinit var notificationIntentMapper: app.mapper.EntityMapper

    /**
     * A separately built AccountSyncManager, used here only to sync the notification preference
     * after each message.
     */
    lateinit var notificationPermissionTracker: app.core.handlers.AccountSyncManager

    lateinit var shpIdentityManager: session.PingSessionManager

    /**
     * Replaced on every non-badge message. sendIntentWithPeldarexPushNotification reads the handler
     * built for the current message.
     */
    private var notificationHandler: StatusBarNotifier? = null

    // Tag is "shp_" followed by the class name, shortened when it is long.
    private val logger = ProductDetailsRequest(
        PeldarexFirebaseMessagingService::class.java.simpleName.let { simpleName ->
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        },
    )

    override fun onMessageReceived(message: RemoteMessage) {
        // The tag for this class is "shp_PeldarexFirebaseMessaging": the 32-character name is
        // longer than 26, so only its first 25 characters follow the prefix.
        logger.logMessage(
            "Firebase: Received an intent from Firebase " + message.messageId,
        )
        val from: String? = message.from
        val dataMap: Map<String, String?> = message.data
        // Each entry holds the current time, the sender and the raw data map; it is added before
        // any branch, so badge pushes are recorded too.
        pushHistory.add("${DateTime.now()}: $from $dataMap")

        // If push is a badge push, try to remove notifications and skip the rest of the handling.
        if (dataMap["badge"] != null && dataMap["badge"]?.toInt() == 0) {
            // Only a badge value that parses to 0 gets here; a failure in cancelAll is ignored,
            // and the preference sync still runs before returning, so the mapping and notifier
            // below are skipped.
            try {
                val nm =
                    NotificationManagerCompat.from(
                        applicationContext,
                    )
                nm.cancelAll()
            } catch (e: Exception) {
                // Not a fatal issue
            }
            notificationPermissionTracker.syncNotificationPreference(this)
            return
        }
        // The mapper result is cast to NotificationData; any other type throws ClassCastException
        // before the handler is replaced.
        val notificationData = notificationDataMapper.map(dataMap) as NotificationData
        // Built before the branches so the fallback branch's
        // sendIntentWithPeldarexPushNotification reads this message's mainIntent, not one from an
        // earlier message.
        notificationHandler = StatusBarNotifier(
            this, mediaUrl.baseUrl,
            notificationData, PrefsStore(PreferenceManager.getDefaultSharedPreferences(this)),
            listingNotificationsManager, itemNotificationsManager,
            notificationIntentMapper,
        )
        // The checks below run in order and at most one branch is taken; e.g. data with both an
        // alert query and a message only shows the notification, with no reload broadcast even if
        // an item id is present.
        logger.logMessage("Got GCM push notification")
        logger.logMessage("- With action: " + notificationData.action)
        logger.logMessage("- With item id: " + notificationData.itemId)
        logger.logMessage("- With message: " + notificationData.message)
        logger.logMessage("- With alert query: " + notificationData.alertQuery)
        logger.logMessage("- With isDialogSeenNotification: " + notificationData.isDialogSeenNotification())
        logger.logMessage("- With isPingActionNotification: " + notificationData.isPingActionNotification())
        logger.logMessage("- With isSilent: " + notificationData.isSilent())
        logger.logMessage("- With refreshDialogAction: " + notificationData.getRefreshDialogAction())

        // Based on parameters the flow could go in different directions.
        if (notificationData.alertQuery?.isNotEmpty() == true) {
            // Show a push notification without reloading activity/dialog
            notificationHandler?.loadImageAndNotify()
        } else if (notificationData.message?.isNotEmpty() == true) {

            // Show a push notification and, if an item id is given, reload activity/dialog
            notificationHandler?.loadImageAndNotify()
            // The reload broadcast needs a non-empty item id; a message without one only shows the
            // notification.
            if (notificationData.itemId?.isNotEmpty() == true) {
                buildReloadBroadcast(notificationData)
            }
        } else if (notificationData.isDialogSeenNotification()) {
            buildRefreshItemWithDialogBroadcast(notificationData)
        } else if (notificationData.isPingActionNotification()) {
            // A ping-action push refreshes the ping session and shows nothing.
            shpIdentityManager.refreshPing()
        } else if (notificationData.isSilent() && notificationData.getRefreshDialogAction() != null) {
            // A silent push triggers a reload only when it carries a refresh-dialog action;
            // otherwise it falls through to the badge branch.
            buildRefreshDialogBroadcast(notificationData.getRefreshDialogAction())
        } else {
            // Fallback: updates the badge counter with the push's badge value, then opens the
            // target screen if there is one and broadcasts push_received.
            shpIdentityManager.badgeCounter.update(notificationData.badge)
            sendIntentWithPeldarexPushNotification()
        }

        notificationPermissionTracker.syncNotificationPreference(this)
    }

    /**
     * Tells in-app listeners by local broadcast to reload the item, passing the activity group
     * index as redirect_to_ag.
     */
    private fun buildReloadBroadcast(notificationData: NotificationData) {
        logger.logMessage("sendDialogReloadBroadcast: .reload")
        val intent = Intent()
        intent.setAction("com.peldarex.android.reload")
        intent.putExtra("item_id", notificationData.itemId)
        intent.putExtra(
            "redirect_to_ag",
            notificationData.activityGroupIndex,
        )
        MessageBroadcasts.sendLocalBroadcast(this, intent)
    }

    private fun sendIntentWithPeldarexPushNotification() {
        logger.logMessage("sendIntentWithPeldarexPushNotification: push_received")

        // Open the notification's target screen if it carries a notification id.
        if (notificationHandler != null) {
            // The handler's mainIntent carries the notification data as a parcelable extra, which
            // is read back to decide whether to open a screen.
            val notificationIntent = notificationHandler?.mainIntent
            try {
                val extras = notificationIntent?.extras
                if (extras != null && extras.containsKey("notification_data")) {
                    val notificationData =
                        BundleCompat.getParcelable(extras,
                            "notification_data", NotificationData::class.java)
                    if (notificationData != null) {
                        if (notificationData.notificationId?.isEmpty() == false) {
                            // An activity started from a service context needs
                            // FLAG_ACTIVITY_NEW_TASK, because that context has no task of its own.
                            notificationIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            notificationHandler?.service?.startActivity(notificationIntent)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure reading the extras or starting the activity is logged and swallowed,
                // so the push_received broadcast below still goes out.
                StatusBarNotifier.logger.logProductType()
            }
        }
        MessageBroadcasts.broadcastMessage(
            applicationContext,
            "push_received",
        )
    }

    /**
     * Broadcasts an update_seen event with the item, activity group and activity ids taken from
     * the notification data.
     */
    private fun buildRefreshItemWithDialogBroadcast(notificationData: NotificationData) {
        logger.logMessage("buildRefreshItemWithDialogBroadcast: .update_seen")
        val intent = Intent()
        intent.setAction("com.peldarex.android.update_seen")
        intent.putExtra("item_id", notificationData.itemId)
        intent.putExtra("ag_id", notificationData.activityGroupId)
        intent.putExtra("activity_id", notificationData.activityId)
        MessageBroadcasts.sendLocalBroadcast(this, intent)
    }

    /**
     * Reads item_id and ag_id from the action's parameters, each defaulting to an empty string; a
     * null action leaves both extras null.
     */
    private fun buildRefreshDialogBroadcast(intentParams: PeldarexAction?) {
        logger.logMessage("buildRefreshItemWithDialogBroadcast: .reload")
        val intent = Intent()
        intent.setAction("com.peldarex.android.reload")
        intent.putExtra("item_id", intentParams?.getParam("item_id", ""))
        intent.putExtra("redirect_to_ag", intentParams?.getParam("ag_id", ""))
        MessageBroadcasts.sendLocalBroadcast(this, intent)
    }

    /**
     * Firebase calls this when the registration token changes; the new token goes to the sender
     * after the superclass has handled it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        firebaseDeviceTokenSender.updateDeviceToken(token)
    }
}
