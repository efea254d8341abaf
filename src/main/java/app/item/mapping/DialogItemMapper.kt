/*
 * Converts one RemoteItemActivity into a DialogItem for a chat dialog. toDialogItem first builds a
 * ChatMessage: it fills missing remote fields with defaults, maps media through mediaMapper and
 * builds the payment and shipping sub-objects. It then picks a type and viewType from the
 * message's content and from whether its sender is ownUserId. baseMediaUrl resolves the sender's
 * avatar URL, and chatMessageType is copied onto the message unchanged.
 */
package app.item.mapping

import app.compat.ViewUtils
import app.mapper2.ItemMapper2
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.ChatMessageType
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.LocationMessage
import com.peldarex.android.core.common.entity.item.PaymentStatus
import com.peldarex.android.core.common.entity.item.ShippingData
import com.peldarex.android.core.common.entity.item.ShippingStatus
import com.peldarex.android.core.network.entity.RemoteItemActivity
import java.util.Locale

class DialogItemMapper(
    val mediaMapper: ItemMapper2,
    val remoteActivity: RemoteItemActivity,
    val baseMediaUrl: String,
    val ownUserId: String,
    val chatMessageType: ChatMessageType,
) {

    /**
     * Each call rebuilds the ChatMessage from remoteActivity; the mapper keeps no state between
     * calls.
     */
    fun toDialogItem(): DialogItem<*> {
        // A missing user name or media list becomes empty, and seen is true only for an explicit
        // true. paymentStatus is built only for a non-empty status, so null or "" gives null, and
        // its shipping address is null when the remote one is absent. Each mapped media item is
        // cast to MediaItem, which throws if the mapper returns anything else. The shipping status
        // is upper-cased with Locale.US, so a lower-case status matches its upper-case enum name
        // in any device locale; null or unmatched text becomes ShippingStatus.UNKNOWN.
        val chatMessage = ChatMessage(
            id = remoteActivity.id,
            userId = remoteActivity.user?.id,
            userName = remoteActivity.user?.name.orEmpty(),
            userProfileImg = remoteActivity.user?.avatar?.imageUrl(baseMediaUrl),
            title = remoteActivity.label?.title,
            message = remoteActivity.message,
            loc = remoteActivity.loc?.let {
                // Coordinates are unboxed through ViewUtils. An activity without loc still gets a
                // LocationMessage at 0.0, 0.0 rather than null.
                LocationMessage(
                    lng = ViewUtils.unboxDouble(it.longitude),
                    lat = ViewUtils.unboxDouble(it.latitude)
                )
            } ?: LocationMessage(0.0, 0.0),
            media = remoteActivity.media?.map { remoteMediaItem ->
                mediaMapper.map(remoteMediaItem) as MediaItem
            }.orEmpty(),
            date = remoteActivity.date,
            paymentStatus = remoteActivity.status.takeIf { status ->
                status?.isNotEmpty() == true
            }?.let { status ->
                PaymentStatus(
                    status = PaymentStatusParser.parse(status),
                    shippingAddress = remoteActivity.shippingAddress?.let { shippingAddress ->
                        Address(
                            name = shippingAddress.name.orEmpty(),
                            street = shippingAddress.street.orEmpty(),
                            secondStreet = shippingAddress.street2.orEmpty(),
                            city = shippingAddress.city.orEmpty(),
                            postcode = shippingAddress.postcode.orEmpty(),
                            countryCode = shippingAddress.countryCode.orEmpty(),
                            country = shippingAddress.country.orEmpty(),
                            phoneNumber = shippingAddress.phoneNumber.orEmpty(),
                            phoneCountryCode = shippingAddress.phoneCountryCode.orEmpty(),
                            usage = AddressUsage.DELIVERY,
                        )
                    }
                )
            },
            seen = remoteActivity.seen == true,
            isRenderAsMarkdown = remoteActivity.isRenderAsMarkdown(),
            shippingData = remoteActivity.shipping?.let { shipping ->
                ShippingData(
                    status = ShippingStatus.values().firstOrNull { it.name == shipping.status.orEmpty().uppercase(Locale.US) } ?: ShippingStatus.UNKNOWN,
                    courierIconId = shipping.service?.iconId.orEmpty(),
                    courierName = shipping.service?.name.orEmpty(),
                    courierId = shipping.service?.id.orEmpty(),
                    p2gReference = shipping.p2gReference.orEmpty(),
                    url = shipping.url?.url.orEmpty(),
                    urlText = shipping.url?.title.orEmpty(),
                )
            },
            chatMessageType = chatMessageType,
        )
        // The first matching branch wins, so order is significant. Attachments beat text and
        // location, location beats images, and images beat payment. Payment beats shipping, so a
        // message carrying both maps to type 11. Each check comes in pairs, the first for
        // ownUserId as sender.
        return when {
            // userId is null when the remote activity has no user. ownUserId is a non-null String,
            // so such messages never match and always take the non-own view types.
            chatMessage.hasAttachmentsWithText() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 39,
                data = chatMessage
            )
            chatMessage.hasAttachmentsWithText() -> DialogItem(
                type = 3,
                viewType = 40,
                data = chatMessage
            )
            chatMessage.hasAttachmentsWithoutText() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 41,
                data = chatMessage
            )
            chatMessage.hasAttachmentsWithoutText() -> DialogItem(
                type = 3,
                viewType = 42,
                data = chatMessage
            )
            chatMessage.hasTextAndLocation() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 31,
                data = chatMessage
            )
            chatMessage.hasTextAndLocation() -> DialogItem(
                type = 3,
                viewType = 32,
                data = chatMessage
            )
            chatMessage.hasLocationMessage() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 13,
                data = chatMessage
            )
            chatMessage.hasLocationMessage() -> DialogItem(
                type = 3,
                viewType = 14,
                data = chatMessage
            )
            chatMessage.hasTextAndImage() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 29,
                data = chatMessage
            )
            chatMessage.hasTextAndImage() -> DialogItem(
                type = 3,
                viewType = 30,
                data = chatMessage
            )
            chatMessage.hasImageMessage() && chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 16,
                data = chatMessage
            )
            chatMessage.hasImageMessage() -> DialogItem(
                type = 3,
                viewType = 15,
                data = chatMessage
            )
            chatMessage.paymentStatus != null && chatMessage.userId == ownUserId -> DialogItem(
                type = 11,
                viewType = 17,
                data = chatMessage
            )
            // Example: another user's message with status "paid" and no attachments, location or
            // image ends up here as type 11, viewType 18.
            chatMessage.paymentStatus != null -> DialogItem(
                type = 11,
                viewType = 18,
                data = chatMessage
            )
            chatMessage.shippingData != null && chatMessage.userId == ownUserId -> DialogItem(
                type = 13,
                viewType = 27,
                data = chatMessage
            )
            // shippingData is non-null whenever remote shipping is present, even when all its
            // fields are empty, so such a message lands here if no earlier check matched.
            chatMessage.shippingData != null -> DialogItem(
                type = 13,
                viewType = 28,
                data = chatMessage
            )
            // Fallback for plain messages: the own sender gets viewType 9, and anyone else,
            // including a null userId, gets 10.
            chatMessage.userId == ownUserId -> DialogItem(
                type = 3,
                viewType = 9,
                data = chatMessage
            )
            else -> DialogItem(
                type = 3,
                viewType = 10,
                data = chatMessage
            )
        }
    }
}
