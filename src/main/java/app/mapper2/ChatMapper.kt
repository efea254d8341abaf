/*
 * Builds a Chat from a RemoteChatContainer by copying the remote chat's plain fields, handing each
 * nested part to its injected mapper, and turning the chat's entries into an ordered list of
 * DialogItems. Each entry goes through a chain of checks. The first check it passes decides which
 * builder makes its payload and which pair of view types it gets, one for my entries and one for
 * the other party's. Banners and the offer sheet come from the container, not from the chat
 * itself, and only the banner with the urgency voucher id is kept. Every input and mapper result
 * is cast, so a wrong type throws ClassCastException.
 */
package app.mapper2

import app.dealstate.DealStateLookup
import app.item.mapping.DialogItemMapper
import app.item.transfer.AcceptedOfferMapper
import app.item.transfer.OfferBuilder
import app.mapper.EntityMapper
import app.mapper.RemoteEntityMapper
import app.mapper.RemoteMapper
import app.requests.RemoteChatContainer
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import app.resources7.ClickAction
import com.peldarex.android.core.common.deal.DistanceUnit
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.Role
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.ActivityAlert
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ChatMessageType
import com.peldarex.android.core.common.entity.item.ContextualMenu
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.EmptyInfo
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.common.entity.item.ListInfo
import com.peldarex.android.core.common.entity.item.SummaryInfo
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteUiBanner
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Several constructor mappers share the same type, so the compiler cannot catch two of them being
 * passed in the wrong order; which one maps what is fixed only by the calls in map.
 */
class ChatMapper(
    val itemMapper: ItemDetailsMapper,
    val userMapper: UserMapper,
    val galsaTorMapper: RemoteMapper,
    val allowedActivitiesMapper: AllowedActivitiesMapper,
    val summaryMapper: ItemMapper2,
    val emptyInfoMapper: app.mapper2.RemoteEntityMapper,
    val contextualMenuMapper: EntityMapper,
    val offerSheetMapper: OfferSheetMapper,
    val activityAlertMapper: EntityMapper,
    val bannerMapper: RemoteEntityMapper,
    val chatMessageMapper: ItemMapper2,
    val resourceProvider: MediaUrlProvider,
) :
    Mapper<Any, Any> {
    /**
     * Expects a RemoteChatContainer. It reads the plain fields first, then converts the entries,
     * then maps the remaining parts, and passes every result to the Chat constructor.
     */
    override fun map(objectToMap: Any): Chat {
        val data = objectToMap as RemoteChatContainer
        val remoteChat = data.remoteChat

        val id = remoteChat.id
        val myId = remoteChat.myId
        val myRole = Role.from(remoteChat.myRole)
        val itemDetails = itemMapper.map(remoteChat.item) as Chat.ItemDetails
        // Both users are wrapped in a RemoteUserContainer with a null first argument, so
        // userMapper gets the same container type for me and for the other party.
        val me = userMapper.map(RemoteUserContainer(null, remoteChat.me)) as User
        val otherParty = userMapper.map(RemoteUserContainer(null, remoteChat.otherParty)) as User
        // A missing deal state code is passed to the lookup as an empty string rather than as
        // null.
        val dealState = DealStateLookup.findByCode(remoteChat.dealState.orEmpty())
        val distance = remoteChat.distance
        val remoteDistanceUnit = remoteChat.distanceUnit
        // Takes the first DistanceUnit whose unit equals the remote value and falls back to NONE
        // when none matches, so an unknown unit does not fail the mapping.
        val distanceUnit =
            DistanceUnit.entries.firstOrNull { it.unit == remoteDistanceUnit } ?: DistanceUnit.NONE
        val respondToActivityId = remoteChat.respondToActivityId
        val relatedHelpCenterCategoryId = remoteChat.relatedHelpCenterCategoryId

        val item = remoteChat.item
        val chatMessages = remoteChat.entries
        val remoteAllowedActivities = remoteChat.allowedActivities
        // Holds the same value as myId. It is passed to DialogItemMapper, while the other branches
        // compare against remoteChat.myId directly.
        val chatSenderId = remoteChat.myId

        // The list keeps the order of remoteChat.entries. An entry that matches no branch is left
        // out, so the list can be shorter than the input, or empty.
        val chatMessageList = LinkedList<DialogItem<*>>()
        // Computed once before the loop and used only to gate private messages.
        val isSendMessageAllowed = remoteAllowedActivities.isSendMessageAllowed()
        for (chatMessageItem in chatMessages) {
            // A null type is replaced before parsing, so ChatMessageType.from never receives null.
            val type: String = chatMessageItem.type ?: ""
            val messageType = ChatMessageType.from(type)
            val url: String = resourceProvider.baseUrl
            var dialog: DialogItem<*>? = null

            // The second DialogItem argument is the view type, which differs for own and other party's entries
            when {
                // The branches are tried in order and only the first match runs, so an entry that
                // passes more than one check is built by the earlier branch.
                chatMessageItem.isPayment() -> {
                    val offer = OfferBuilder(chatMessageItem, item.id, item.price.currency, url)
                        .toOffer()
                    val isFromMe = offer.userId == remoteChat.myId
                    val chatViewType =
                        if (isFromMe) 35 else 36
                    // Payments use DialogItem type 16 with view type 35 for mine and 36 for the
                    // other party's. Offers below are built the same way by OfferBuilder but use
                    // type 5 with 33 and 34.
                    dialog = DialogItem(16, chatViewType, offer)
                }

                chatMessageItem.isChatOffer() -> {
                    val offer = OfferBuilder(chatMessageItem, item.id, item.price.currency, url)
                        .toOffer()
                    val isFromMe = offer.userId == remoteChat.myId
                    val chatViewType =
                        if (isFromMe) 33 else 34
                    dialog = DialogItem(5, chatViewType, offer)
                }

                // Private messages are added only when sending messages is allowed. Otherwise the
                // entry falls through to the later checks and is dropped unless one of them
                // matches.
                chatMessageItem.isPrivateMessage() && isSendMessageAllowed -> {
                    val message =
                        ClickAction(chatMessageMapper, chatMessageItem, url).toChatMessage()

                    val isFromMe = message.userId == remoteChat.myId
                    val chatViewType: Int
                    // Location is checked before image, so a message with both gets the location
                    // view types: 13 for my own, 14 for the other party's.
                    if (message.hasLocationMessage()) {
                        chatViewType =
                            if (isFromMe) 13 else 14
                    } else if (message.hasImageMessage()) {
                        // The image pair puts the higher number first: 16 for mine and 15 for the
                        // other party's.
                        chatViewType =
                            if (isFromMe) 16 else 15
                    } else {
                        chatViewType =
                            if (isFromMe) 9 else 10
                    }
                    dialog = DialogItem(3, chatViewType, message)
                }

                chatMessageItem.isChatAcceptOffer() -> {
                    // Accepted offers are built by AcceptedOfferMapper, which gets the currency
                    // and base URL but not the item id.
                    val offer = AcceptedOfferMapper(chatMessageItem, item.price.currency, url)
                        .toAcceptedOffer()
                    val isFromMe = offer.userId == remoteChat.myId
                    val chatViewType =
                        if (isFromMe) 5 else 6
                    dialog = DialogItem(
                        8,
                        chatViewType,
                        offer,
                    )
                }

                // Plain chat messages and the proof of postage and report item types are handed to
                // DialogItemMapper. It receives the parsed type and chatSenderId and returns the
                // finished DialogItem itself.
                chatMessageItem.isChatMessage() || messageType == ChatMessageType.PROOF_OF_POSTAGE || messageType == ChatMessageType.REPORT_ITEM -> {
                    val dialogItemMapper =
                        DialogItemMapper(chatMessageMapper, chatMessageItem, url, chatSenderId, messageType)
                    dialog = dialogItemMapper.toDialogItem()
                }

                // Cancellations are checked last, so they are built here only when no earlier
                // check matched; they use type 17 with view types 37 and 38.
                chatMessageItem.isCancellation() -> {
                    val message =
                        ClickAction(chatMessageMapper, chatMessageItem, url).toChatMessage()
                    val isFromMe = message.userId == remoteChat.myId
                    val chatViewType =
                        if (isFromMe) 37 else 38
                    dialog = DialogItem(17, chatViewType, message)
                }
            }
            if (dialog != null) {
                chatMessageList.add(dialog)
            }
        }

        val floatingBottomSheet =
            galsaTorMapper.map(remoteChat.floatingBottomSheet) as FloatingBottomSheet
        val allowedActivities =
            allowedActivitiesMapper.map(remoteChat.allowedActivities) as Chat.AllowedActivities
        // Only the other party's name is taken, and a missing name becomes an empty string.
        val listInfo = ListInfo(otherUserName = remoteChat.otherParty.name.orEmpty())
        val summaryInfo = summaryMapper.map(remoteChat.item) as SummaryInfo
        val emptyInfo = emptyInfoMapper.map(remoteChat.otherParty) as EmptyInfo
        // The contextual menu mapper receives the allowed activities and the cancellation type
        // together as one Pair.
        val contextualMenu = contextualMenuMapper.map(
            Pair(
                remoteChat.allowedActivities,
                remoteChat.allowedCancellationType
            )
        ) as ContextualMenu
        // The remote value is in seconds and is converted to milliseconds, so 90 becomes 90000; a
        // null value stays null.
        val allowCancellationAfterInMillis =
            remoteChat.allowCancellationAfter?.let { TimeUnit.SECONDS.toMillis(it) }

        // The props map is copied into a mutable map. A missing map gives a default ShubiProps
        // instead of null.
        val shubiProps =
            remoteChat.shubiProps?.let { map -> ShubiProps(map.toMutableMap()) }
                ?: ShubiProps()

        val alert =
            remoteChat.alert?.let { alert -> activityAlertMapper.map(alert) as ActivityAlert }

        val uiBanners: List<RemoteUiBanner> = data.remoteUiBanners
        val banner: UiBanner? = extractUrgencyVoucherBanner(uiBanners)

        val offerSheetRemote: RemoteOfferSheet? = data.remoteOfferSheet
        // The offer sheet is mapped only when the container carries one; otherwise it stays null.
        val offerSheet: OfferSheet? = offerSheetRemote?.let { offerSheetMapper.map(it) as OfferSheet }

        // The arguments are positional, so their order must match the Chat constructor. Reordering
        // the locals above does not change the result, but reordering this list does.
        return Chat(
            id,
            myId,
            myRole,
            itemDetails,
            me,
            otherParty,
            dealState,
            distance,
            distanceUnit,
            respondToActivityId,
            relatedHelpCenterCategoryId,
            chatMessageList,
            floatingBottomSheet,
            allowedActivities,
            listInfo,
            summaryInfo,
            emptyInfo,
            contextualMenu,
            allowCancellationAfterInMillis,
            shubiProps,
            alert,
            banner,
            offerSheet,
        )
    }

    /**
     * Returns the first banner whose id equals the urgency voucher id, mapped by bannerMapper.
     * Later banners with the same id are ignored, and an empty list or no match returns null.
     */
    private fun extractUrgencyVoucherBanner(items: List<RemoteUiBanner>): UiBanner? {
        var response: UiBanner? = null
        val itemIterator = items.iterator()
        while (itemIterator.hasNext()) {
            val item = itemIterator.next()
            if (BANNER_URGENCY_VOUCHER_ID == item.id) {
                response = bannerMapper.map(item) as UiBanner
                break
            }
        }

        return response
    }

    companion object {
        private const val BANNER_URGENCY_VOUCHER_ID = "voucher_urgency_banner"
    }
}
