/*
 * Performs one of four unrelated conversions, fixed by kind: a remote component into a discover
 * item (0), a push payload map into NotificationData (1), a RemoteShopWindowItem into a
 * ShopWindowItem (2), or a RemotePeldarexMessage into a PeldarexMessage (anything else). The four
 * untyped mapper slots are cast to a different type in each mode, so what each slot must hold
 * depends on kind, and a wrong object fails with a ClassCastException only when a mapping reaches
 * it. Only the discover-item mode catches exceptions; in the others, malformed input throws out of
 * map.
 */
package app.mapper2

import android.media.RingtoneManager
import android.net.Uri
import app.activity.flow.CategoryActionsFactory
import app.badges.BadgesCounter
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.mapper.RemoteMapper
import app.mapper.RemoteEntityMapper as RichNotificationMapper
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import app.scheduling.SchedulerHelper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.core.common.entity.NotificationDataField
import com.peldarex.android.core.common.entity.RichNotificationData
import com.peldarex.android.core.common.entity.PeldarexMessage
import com.peldarex.android.core.common.entity.PeldarexMessageAction
import com.peldarex.android.core.common.entity.PeldarexMessageQueue
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.ralrozo.ShareBarSpec
import com.peldarex.android.core.common.entity.item.AdComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.ComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.ShopWindowItem
import com.peldarex.android.core.common.entity.item.UnknownComponentDiscoverItem
import com.peldarex.android.core.network.entity.RemoteShopWindowItem
import com.peldarex.android.core.network.entity.RemotePeldarexMessage
import com.peldarex.android.core.network.entity.component.RemoteActionCardComponent
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemoteUnknownComponent

class PeldarexEntityMapper(
    firstMapper: Any? = null, secondMapper: Any? = null,
    thirdMapper: Any? = null, fourthMapper: Any? = null,
    val kind: Int = 1
) : Mapper<Any, Any> {

    /**
     * The slots are mutable and are read only inside map, so they may be filled after construction
     * as long as that happens before the first call that needs them.
     */
    var firstMapper: Any? = firstMapper
    var secondMapper: Any? = secondMapper
    var thirdMapper: Any? = thirdMapper
    var fourthMapper: Any? = fourthMapper

    // kind selects which of the mappings below this instance performs
    override fun map(input: Any?): Any {
        // Any kind other than 0, 1 or 2, including negative values, maps a PeldarexMessage.
        return when (kind) {
            0 -> mapDiscoverItem(input)
            1 -> mapNotificationData(input)
            2 -> mapShopWindowItem(input)
            else -> mapPeldarexMessage(input)
        }
    }

    /**
     * Parallels ComponentMapper for discover items: firstMapper handles carousels, secondMapper
     * banners, thirdMapper headers and fourthMapper ads, each cast at the point of use.
     */
    private fun mapDiscoverItem(input: Any?): Any {
        // This cast is outside the try, so non-component input, including null, throws instead of
        // becoming an unknown item.
        val remoteComponent = input as RemoteComponent
        return try {
            when (remoteComponent) {
                is RemoteCarouselComponent -> {
                    (firstMapper as CarouselDiscoverItemMapper).map(remoteComponent) as ComponentDiscoverItem
                }
                is RemoteBannerComponent -> {
                    (secondMapper as BannerComponentMapper).map(remoteComponent) as ComponentDiscoverItem
                }
                is RemoteHeaderComponent -> {
                    (thirdMapper as RemoteEntityMapper).map(remoteComponent) as ComponentDiscoverItem
                }
                is RemoteAdComponent -> {
                    val remoteAdComponent = remoteComponent as RemoteAdComponent
                    // The item is built before its ad type is checked, so a mapper exception or a
                    // non-AdComponentDiscoverItem result falls through to the catch block.
                    val componentDiscoverItem = (fourthMapper as AdComponentMapper).map(remoteAdComponent) as AdComponentDiscoverItem
                    val adType = componentDiscoverItem.adType
                    // Ad items whose ad type is not supported become unknown items
                    val adTypes = DiscoverAdType.entries
                    var found = false
                    for (type in adTypes) {
                        if (type.name.equals(adType, true)) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        componentDiscoverItem as ComponentDiscoverItem
                    } else {
                        UnknownComponentDiscoverItem("Unsupported ad component ad type")
                    }
                }
                is RemoteActionCardComponent -> {
                    // Action cards have no discover-item form in this mode and always become an
                    // unknown item with an empty string.
                    UnknownComponentDiscoverItem("")
                }
                is RemoteUnknownComponent -> {
                    val remoteUnknownComponent = remoteComponent as RemoteUnknownComponent
                    val componentType = remoteUnknownComponent.componentType ?: ""
                    UnknownComponentDiscoverItem(componentType)
                }
                else -> UnknownComponentDiscoverItem("Unsupported ad component ad type")
            }
        } catch (e: Exception) {
            // Only a RemoteUnknownComponent contributes its template to the fallback item; every
            // other input falls back to an empty string.
            val unknownComponent = remoteComponent as? RemoteUnknownComponent
            val template = unknownComponent?.template ?: ""
            UnknownComponentDiscoverItem(template)
        }
    }

    /**
     * Copies each recognised key of a push payload into a fresh NotificationData and ignores the
     * rest; entries are handled in the map's iteration order, so when two keys write the same
     * field the later one wins. Keys must be Strings, and so must values except for the rich
     * notification entry, since each branch casts unchecked.
     */
    private fun mapNotificationData(input: Any?): Any {
        val map = input as Map<*, *>
        val notificationData = NotificationData()
        for ((key, value) in map.entries) {
            key as String
            if (key == NotificationDataField.MESSAGE.field) {
                notificationData.message = value as String
            } else if (key == NotificationDataField.ITEM_TITLE.field) {
                notificationData.itemTitle = value as String
            } else if (key == NotificationDataField.MEDIA_ID.field) {
                notificationData.itemImageMediaId = value as String
            } else if (key == NotificationDataField.URL.field) {
                notificationData.url = value as String
            } else if (key == NotificationDataField.STREAM_ID.field) {
                notificationData.streamId = value as String
            } else if (key == NotificationDataField.STREAM_MESSAGE.field) {
                notificationData.setStreamMessage(value as String)
            } else if (key == NotificationDataField.ITEM_ID.field) {
                notificationData.itemId = value as String
            } else if (key == NotificationDataField.AG_ID.field) {
                notificationData.activityGroupId = value as String
            } else if (key == NotificationDataField.ACTIVITY_ID.field) {
                notificationData.activityId = value as String
            } else if (key == NotificationDataField.USER_ID.field) {
                notificationData.userId = value as String
            } else if (key == NotificationDataField.NOTIFICATION_ID.field) {
                notificationData.notificationId = value as String
            } else if (key == NotificationDataField.TIMESTAMP.field) {
                notificationData.timestamp = value as String
            } else if (key == NotificationDataField.IMAGE_URL.field) {
                notificationData.bigImageUrl = value as String
            } else if (key == NotificationDataField.ALERT_QUERY.field) {
                notificationData.alertQuery = value as String
            } else if (key == NotificationDataField.MIN_DATE_START.field) {
                // parseInt throws NumberFormatException for text such as "abc" or an empty string,
                // and nothing here catches it; the badge value below behaves the same way.
                notificationData.minDateStart = Integer.parseInt(value as String)
            } else if (key == NotificationDataField.FROM_USER_ID.field) {
                notificationData.fromUserId = value as String
            } else if (key == NotificationDataField.TYPE.field) {
                notificationData.type = value as String
            } else if (key == NotificationDataField.RICH_NOTIFICATION.field) {
                // This sets message as well as title, so it and the plain MESSAGE key overwrite
                // each other, with whichever entry the map yields later winning; a null value
                // throws through the !!.
                val richNotificationData = (fourthMapper as RichNotificationMapper).map(value!!) as RichNotificationData
                notificationData.title = richNotificationData.title
                notificationData.message = richNotificationData.message
            } else if (key == NotificationDataField.BADGE.field) {
                // Besides storing the badge, mapping pushes the count into the BadgesCounter held
                // in firstMapper, a side effect of every mapped payload carrying this key.
                notificationData.badge = Integer.parseInt(value as String)
                (firstMapper as BadgesCounter).setCount(notificationData.badge)
            } else if (key == NotificationDataField.REDIRECT_TO_AG.field) {
                // An empty value gives -1, while "3" gives 3; non-numeric text still throws from
                // parseInt.
                notificationData.activityGroupIndex = if ((value as CharSequence).length > 0) Integer.parseInt(value as String) else -1
            } else if (key == NotificationDataField.SOUND_URI.field) {
                val soundId = value as String
                // The sound is resolved only when this preference is true, defaulting to false
                // when unset; otherwise soundUriPath is left untouched. A null tracker throws
                // through the !!.
                if ((thirdMapper as SchedulerHelper).tracker!!.getBoolean("pref_is_notification_sound_enabled", false)) {
                    // soundUri is the Context taken from the CategoryActionsFactory in
                    // secondMapper; it supplies the resources and package name for the lookup
                    // below.
                    val soundUri = (secondMapper as CategoryActionsFactory).context
                    var identifier = soundUri.resources.getIdentifier(soundId, "raw", soundUri.packageName)
                    // getIdentifier returns 0 when the raw resource does not exist
                    if (identifier == 0) {
                        identifier = -1
                    }
                    val intent = if (identifier != -1) {
                        Uri.parse("android.resource://${soundUri.packageName}/$identifier")
                    } else {
                        RingtoneManager.getDefaultUri(2)
                    }
                    notificationData.soundUriPath = intent.toString()
                }
            }
        }
        return notificationData
    }

    /**
     * Builds a ShopWindowItem with firstMapper mapping the user, secondMapper the shubi props,
     * thirdMapper each media entry and fourthMapper supplying the base URL. Missing fields get
     * fixed defaults: empty strings for id, cta and od, #000000 for ctaColor, a default
     * ShubiProps, an empty media list and a null user.
     */
    private fun mapShopWindowItem(input: Any?): Any {
        val remoteShopWindowItem = input as RemoteShopWindowItem
        val id = remoteShopWindowItem.id ?: ""
        val baseUrl = (fourthMapper as MediaUrlProvider).baseUrl
        val user = remoteShopWindowItem.user
        // The remote user is wrapped in a RemoteUserContainer with a null first argument before
        // mapping; without a user the mapper is not called at all.
        val userObj = if (user != null) {
            (firstMapper as UserMapper).map(RemoteUserContainer(null, user)) as User
        } else {
            null
        }
        val ctaText = remoteShopWindowItem.cta ?: ""
        val ctaColor = remoteShopWindowItem.ctaColor ?: "#000000"
        val itemCountValue = ViewUtils.unboxInt(remoteShopWindowItem.itemCount)
        val shouldTrackValue = ViewUtils2.isTrue(remoteShopWindowItem.shouldTrack)
        val shubiProps = (remoteShopWindowItem.shubiProps?.let { (secondMapper as RemoteEntityMapper2).map(it) as ShubiProps }) ?: ShubiProps()
        val overlayDesc = remoteShopWindowItem.od ?: ""
        val mediaList = remoteShopWindowItem.media?.map { (thirdMapper as ItemMapper2).map(it) as MediaItem }
        val media = mediaList ?: emptyList()
        return ShopWindowItem(id, baseUrl, shouldTrackValue, shubiProps, media, userObj, ctaText, ctaColor, itemCountValue, overlayDesc)
    }

    /**
     * Null input is accepted: the remote fields then come out null, validUntil is -1, actions are
     * empty, shubi props are defaults and there is no share bar. firstMapper maps the share bar,
     * secondMapper each action and thirdMapper the shubi props.
     */
    private fun mapPeldarexMessage(input: Any?): Any {
        // The message id comes from the queue, not the remote message. It is read before any null
        // check, so the fourth slot must hold a PeldarexMessageQueue even for null input.
        val messageId = (fourthMapper as PeldarexMessageQueue).getShowId()
        val remotePeldarexMessage = input as RemotePeldarexMessage?
        val id = remotePeldarexMessage?.id
        val type = remotePeldarexMessage?.type
        val title = remotePeldarexMessage?.title
        val titleAlignment = remotePeldarexMessage?.titleAlignment
        val body = remotePeldarexMessage?.body
        val bodyAlignment = remotePeldarexMessage?.bodyAlignment
        val assetUrl = remotePeldarexMessage?.asset?.url
        val assetType = remotePeldarexMessage?.asset?.type
        val update = ViewUtils2.isTrue(remotePeldarexMessage?.update)
        val validUntil = remotePeldarexMessage?.validUntil ?: -1L
        val remoteShareBarSpec = remotePeldarexMessage?.sharing
        // A share bar is built only when both the message and its sharing spec exist; the mapper
        // receives a Pair of the message id, or an empty string when the id is missing, and the
        // spec.
        val shareBarSpec = if (remotePeldarexMessage != null && remoteShareBarSpec != null) {
            val msgId = remotePeldarexMessage.id ?: ""
            (firstMapper as RemoteMapper).map(Pair(msgId, remoteShareBarSpec)) as ShareBarSpec
        } else {
            null
        }
        // Actions keep their remote order, and a missing action list becomes an empty one.
        val actions = remotePeldarexMessage?.actions?.map { (secondMapper as RemoteEntityMapper2).map(it) as PeldarexMessageAction }
        val actionsList = actions ?: emptyList()
        val shubiProps = (remotePeldarexMessage?.shubiProps?.let { (thirdMapper as RemoteEntityMapper2).map(it) as ShubiProps }) ?: ShubiProps()
        return PeldarexMessage(
            messageId, id, title, titleAlignment, body, bodyAlignment, validUntil,
            actions = actionsList, update = update, type = type, assetUrl = assetUrl, assetType = assetType,
            shareBarSpec = shareBarSpec, shubiProps = shubiProps
        )
    }
}
