/*
 * Builds and posts one status bar notification for one incoming push message. The constructor
 * first records the message in the per-item or per-sender group store and schedules that store's
 * persistence. It then prepares the tap intent, its pending intent and the optional sound.
 * loadImageAndNotify runs on a worker thread and may fetch an image with Glide. It always ends in
 * showNotification, either through the Glide listener or directly when there is no image URL or
 * loading throws. showNotification picks a style by message kind, posts under an id that lets
 * later messages replace earlier ones, and for item messages adds or cancels a group summary.
 */
package app.notifications.store

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.billing.ProductDetailsRequest
import kotlin.Pair
import app.compat.PrefsStore
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.feedback.VibrationPatterns
import app.image.ImageLoader
import app.mapper.EntityMapper
import app.resources10.AppStringIds
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.StringResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.PeldarexFirebaseMessagingService
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.notification.DismissItemListingNotificationReceiver
import com.peldarex.android.receiver.DismissItemNotificationReceiver
import com.peldarex.android.receiver.FollowItemFromNotificationReceiver
import java.util.UUID
import java.util.concurrent.ExecutionException

/**
 * Each instance handles a single message. The passed NotificationData is changed in place: its id
 * is built in init and gotoItem may be set to true.
 */
class StatusBarNotifier(
    val service: PeldarexFirebaseMessagingService,
    private val baseMediaUrl: String,
    private val newIncomingNotification: NotificationData,
    appConfig: PrefsStore,
    private val listingNotificationsManager: NotificationGroupStore,
    private val itemNotificationsManager: ItemNotificationsManager,
    notificationIntentMapper: EntityMapper
) {

    /**
     * The tap intent comes from the mapper, built from the service and the message. It gets the
     * message as an extra only when the item branch in init decides so.
     */
    val mainIntent: Intent
    /**
     * Used both to post notifications and to cancel the item summary when only one notification
     * remains.
     */
    private val notificationManager: NotificationManagerCompat
    private val imageLoadGuard = ImageLoader(19)

    // Shows the notification once the image request has finished, with or without the image
    private val imageLoadListener = object : RequestListener<Bitmap> {
        // Returning false lets Glide also deliver the failure to the future target, so
        // future.get() in loadBigImage throws ExecutionException instead of blocking.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            showNotification(null)
            return false
        }

        // Returning false passes the bitmap on to the future, so future.get() in loadBigImage
        // returns after this callback has already posted the notification.
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            showNotification(resource)
            return false
        }
    }
    /**
     * Set in init to open mainIntent, and replaced in showNotification for listing messages.
     * createBaseBuilder reads it when each builder is created, so only builders created after a
     * replacement see the new value.
     */
    private var contentPendingIntent: PendingIntent? = null
    /**
     * Null when the message has no sound path. The builders then set no custom sound.
     */
    private var soundUri: Uri? = null
    /**
     * Checked first by loadImageAndNotify. When it is null or empty, the item media id is the
     * fallback.
     */
    private val bigImageUrl: String?

    init {
        // The id first: the tap intent's action is made from it.
        newIncomingNotification.buildNotificationId(System.currentTimeMillis())
        mainIntent = notificationIntentMapper.map(Pair(service, newIncomingNotification)) as Intent
        notificationManager = NotificationManagerCompat.from(service)

        // Increments a stored counter whose default is 1. On the first message the stored value
        // goes from absent to 2.
        appConfig.putInt("notification_counter", appConfig.getInt("notification_counter", 1) + 1)
        bigImageUrl = newIncomingNotification.bigImageUrl

        if (newIncomingNotification.isItemNotification()) {
            // Locks on the shared manager so that the get-or-create of the item's group and the
            // add happen as one step for concurrent notifiers.
            synchronized(itemNotificationsManager) {
                // A missing item id becomes the empty string key.
                val itemId = newIncomingNotification.itemId.orEmpty()
                var itemNotificationsGroup = itemNotificationsManager.groupsByItem.get(itemId)
                if (itemNotificationsGroup == null) {
                    itemNotificationsGroup = NotificationGroup()
                    itemNotificationsManager.groupsByItem.put(itemId, itemNotificationsGroup)
                }
                itemNotificationsGroup.addNotification(newIncomingNotification)
                // Persistence is posted to the manager's handler rather than run inline, so saving
                // happens after this block releases the lock.
                itemNotificationsManager.handler.post { itemNotificationsManager.persistNotificationGroups() }
            }
        }

        if (newIncomingNotification.isValidListingNotification()) {
            val userId = newIncomingNotification.fromUserId
            if (userId != null) {
                // A new group is only created locally here. The put below stores it whether it is
                // new or existing.
                var group = listingNotificationsManager.groupsByUser[userId]
                if (group == null)
                    group = NotificationGroup()
                group.addNotification(newIncomingNotification)
                listingNotificationsManager.groupsByUser.put(userId, group)
                // Saving the groups is pushed to the IO scheduler, so the constructor does not
                // wait for it.
                listingNotificationsManager.config.getIoScheduler()
                    .scheduleDirect { listingNotificationsManager.persistNotificationGroups() }
            }
        }

        if (!TextUtils.isEmpty(newIncomingNotification.itemId)) {
            // The message opens its item directly unless it is a listing message whose sender
            // group already holds two or more. Example: a sender's first listing message has one
            // entry, hasMultiple is false, so gotoItem is set and the data goes into mainIntent.
            if (!listingGroup.hasMultiple() || !newIncomingNotification.isValidListingNotification()) {
                newIncomingNotification.gotoItem = true
                mainIntent.putExtra("notification_data", newIncomingNotification)
            }
        }

        // Created after the extras are set, so the pending intent carries them.
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so the
        // new extras take effect. Android 12 and up also gets FLAG_MUTABLE.
        contentPendingIntent = PendingIntent.getActivity(
            service,
            100,
            mainIntent,
            if (ViewUtils.isApi31) PendingIntent.FLAG_CANCEL_CURRENT or
                PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_CANCEL_CURRENT
        )


        // Only a non-empty path is parsed. Otherwise soundUri stays null.
        if (!TextUtils.isEmpty(newIncomingNotification.soundUriPath)) {
            soundUri = Uri.parse(newIncomingNotification.soundUriPath)
        }
    }

    /**
     * Builds the broadcast that DismissItemListingNotificationReceiver gets when a listing
     * notification is swiped away, with the message attached.
     */
    private fun createDismissListingIntent(context: PeldarexFirebaseMessagingService, notificationData: NotificationData): PendingIntent {
        val intent = Intent(context, DismissItemListingNotificationReceiver::class.java)
        intent.putExtra("notification_data", notificationData)
        // The request code is the sender's user id hash, as used for the notification id, so a
        // dismiss-listing intent replaces only the previous one from the same sender.
        val sender = PendingIntent.getBroadcast(context, notificationData.fromUserId?.hashCode() ?: 0, intent,
            if (ViewUtils.isApi31) PendingIntent.FLAG_CANCEL_CURRENT or
                PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_CANCEL_CURRENT)
        return sender
    }

    /**
     * Called once per message, from the Glide listener or from loadImageAndNotify. bitmap is null
     * when there is no image or loading failed.
     */
    fun showNotification(bitmap: Bitmap?) {
        val builder = createBaseBuilder()
        val data = newIncomingNotification

        // Title fallback order: the message title, then the item title, then a fixed default text.
        var title = data.title
        if (title.isNullOrEmpty()) {
            if (data.itemTitle.isNullOrEmpty()) {
                title = "Marketplace"
            } else {
                title = data.itemTitle.orEmpty()
            }
        }
        builder.setContentTitle(title)

        // Text starting with a right-to-left character is wrapped in direction marks
        var contentText = data.message.orEmpty()
        if (contentText.isNotEmpty()) {
            val firstChar = contentText[0]
            if (firstChar in '\u0590'..'\u06FF') {
                contentText = "\u200e\u200f" + contentText + "\u200e"
            }
        }

        builder.setContentText(contentText)

        // Item notifications share the item id as group key. Their delete intent uses a per-id
        // data URI and request code data.id, so each notification has its own dismiss broadcast.
        if (data.isItemNotification()) {
            builder.setTicker(data.message)
            builder.setLargeIcon(bitmap)
            builder.setGroup(data.itemId)
            val onDeleteIntent = Intent(service, DismissItemNotificationReceiver::class.java)
            onDeleteIntent.data = Uri.parse("shpocknotificationaction://item_action/" + data.id)
            onDeleteIntent.putExtra("notification_data", data)
            builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                    service,
                    data.id,
                    onDeleteIntent,
                    if (ViewUtils.isApi31) PendingIntent.FLAG_CANCEL_CURRENT or
                        PendingIntent.FLAG_MUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
        } else if (data.isValidListingNotification()) {
            // For listing messages the content intent becomes a one-shot broadcast to
            // FollowItemFromNotificationReceiver for this item. The builder above was already
            // created with the earlier intent; the new one is attached to the Like action below.
            val intent = Intent(service, FollowItemFromNotificationReceiver::class.java)
            intent.data = Uri.parse("shpocknotificationaction://follow_item/${data.itemId.orEmpty()}")
            contentPendingIntent = PendingIntent.getBroadcast(service,
                501,
                intent,
                if (ViewUtils.isApi31) PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_ONE_SHOT)

            builder.setGroup("listing")
            builder.setDeleteIntent(createDismissListingIntent(service, data))

            // Add the button "Like" only if there is only one notification in the group
            if (!listingGroup.hasMultiple()) {
                builder.addAction(DrawableResources.follow_star_off_white_notification,
                    service.getString(StringResources.listing_notification_like_item_button_text),
                    contentPendingIntent)
            }

            builder.setTicker(data.message)

            // With two or more messages from the sender, every stored message becomes an inbox
            // line. The title is the stream message if present, otherwise a count text. Example: 3
            // stored messages give a count of 3.
            if (listingGroup.hasMultiple() && data.isValidListingNotification()) {
                val style = NotificationCompat.InboxStyle(builder)
                val notifications = listingGroup.getNotifications()

                for (notification in notifications) {
                    style.addLine(notification.message)
                }

                val title = if (data.hasStreamMessage())
                    data.getStreamMessage()
                else service.getString(StringResources.new_items_listed).format(notifications.size)
                style.setBigContentTitle(title)
                style.setSummaryText(service.getString(StringResources.friends_and_following_list))
                builder.setStyle(style)
                builder.setDeleteIntent(createDismissListingIntent(service, data))
            }


        } else if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            builder.setStyle(
                 NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(data.message)
            )
        } else {
            builder.setStyle(
                 NotificationCompat.BigTextStyle().bigText(data.message)
            )
        }

        val notification = builder.build()

        // Below API 33 no runtime permission is needed to post. From API 33 POST_NOTIFICATIONS
        // must be granted, or nothing is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isNotificationPermissionGranted) {
            if (data.isValidListingNotification()) {
                val userId = data.fromUserId
                // Listing notifications are posted under the sender id's hash, so a new one from
                // the same sender replaces the earlier one. A null sender uses 0.
                val unique = userId?.hashCode() ?: 0
                notificationManager.notify(unique, notification)
            } else {
                notificationManager.notify(data.id, notification)
            }

            FirebaseCrashlytics.getInstance().log("Added a notification")
        }


        // The item's group count decides the summary. Example: a second message on one item gives
        // count 2, so a summary is posted under the item id's hash. A single message instead
        // cancels that id.
        if (data.isItemNotification()) {
            val itemId = data.itemId
            val itemNotificationsGroup = if (itemId == null)
                NotificationGroup()
            else
                itemNotificationsManager.groupsByItem[itemId] ?: NotificationGroup()
            val count = itemNotificationsGroup.getNotifications().size
            val groupId = if (data.itemId != null) data.itemId.hashCode() else 0

            if (count > 1) {
                val message = if (!TextUtils.isEmpty(data.itemTitle))
                    service.resources.getQuantityString(AppStringIds.activity_on, count, data.itemTitle)
                else
                    service.getString(StringResources.activity_on_your_item)

                val groupNotification = createBaseBuilder()
                    .setContentTitle(title)
                    .setContentText(message)
                // setStyle returns the builder, so setGroup and setGroupSummary apply to this
                // summary builder. This ties it to the item's group key.
                groupNotification.setStyle(
                     NotificationCompat.BigTextStyle()
                        .setSummaryText(message))
                    .setGroup(data.itemId)
                    .setGroupSummary(true)

                val soundUri = soundUri
                if (soundUri != null) {
                    groupNotification.setSound(soundUri)
                }

                val group = groupNotification.build()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isNotificationPermissionGranted) {
                    notificationManager.notify(groupId, group)
                }
                FirebaseCrashlytics.getInstance().log("update notification summary")
            } else {
                // Even if we only have one notification we need to cancel the notification ID.
                notificationManager.cancel(groupId)
            }
        }
    }

    /**
     * Common settings for every notification built here. Each builder gets a random group key, so
     * a notification is grouped only where a caller later sets a shared key.
     */
    private fun createBaseBuilder(): NotificationCompat.Builder {

        val builder = NotificationCompat.Builder(service, "peldarex_default_channel")
        builder.setContentIntent(contentPendingIntent)
               .setSmallIcon(DrawableResources.ic_notification_small)
               .setWhen(0)
               .setAutoCancel(true)
               .setVibrate(VibrationPatterns.PATTERNS)
               .setLights(ContextCompat.getColor(service, ColorResources.going_green), 500, 500)
               .setColor(ContextCompat.getColor(service, ColorResources.going_green))
               .setGroup(UUID.randomUUID().toString())

        // Reads the field at call time. The summary path also sets the sound again from the same
        // field.
        if (soundUri != null) {
            builder.setSound(soundUri)
        }

        return builder
    }

    // The notification is shown by imageLoadListener once the request completes
    @WorkerThread
    private fun loadBigImage(imageUrl: String?) {
        // The future from submit() is awaited and then cleared. The notification is posted only
        // from imageLoadListener.
        val future = Glide.with(service)
            .asBitmap()
            .load(imageUrl)
            .listener(imageLoadListener)
            .submit()
        try {
            future.get()
        } catch (e: ExecutionException) {
            // A failed load has already been handled by imageLoadListener.
        } finally {
            Glide.with(service).clear(future)
        }
    }

    @WorkerThread
    fun loadImageAndNotify() {
        val imageUrl = bigImageUrl
        if (!imageUrl.isNullOrEmpty()) {
            try {
                loadBigImage(imageUrl)
            } catch (e: Exception) {
                logger.logProductType()
                showNotification(null)
            }
        } else if (newIncomingNotification.isItemNotification()) {
            val imageMediaId = newIncomingNotification.itemImageMediaId
            if (!imageMediaId.isNullOrEmpty()) {
                // The fallback item image URL is built from the base media URL and the media id,
                // then resized to 192 by 192.
                val imageUrlBuiltFromMediaId = ViewUtils2.resizeUrl(192, 192, ViewUtils2.buildMediaUrl(baseMediaUrl, imageMediaId))
                try {
                    loadBigImage(imageUrlBuiltFromMediaId)
                } catch (e: Exception) {
                    logger.logProductType()
                    showNotification(null)
                }
            } else {
                showNotification(null)
            }

        } else {
            showNotification(null)
        }
    }

    /**
     * Looks up the sender's stored group on each access. With no sender or no stored group it
     * returns a new empty group, which reports hasMultiple as false and is not stored.
     */
    internal val listingGroup: NotificationGroup
        get() {
            val userId = newIncomingNotification.fromUserId
            return if (userId == null)
                NotificationGroup()
            else
                listingNotificationsManager.groupsByUser[userId] ?: NotificationGroup()
        }

    /**
     * Checked only on API 33 and up, where POST_NOTIFICATIONS is a runtime permission.
     */
    private val isNotificationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(service, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    /**
     * The log tag is a prefix plus the simple class name. A name over 26 characters is cut to its
     * first 25. Example: a 17-character name is kept whole.
     */
    companion object {
        // Log tag built from the class name with a prefix
        val logger = ProductDetailsRequest(
            StatusBarNotifier::class.java.simpleName.let { simpleName ->
                if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
            }
        )
    }
}
