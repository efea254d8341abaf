/*
 * Builds a Dialog view model for one conversation about an item from a RemoteDialogContainer,
 * which holds the remote item, the selected dialog id and the viewer's user id. map first stores
 * three values in instance fields: whether the viewer owns the item, the activity group stored
 * under the dialog id, and the counterpart user. The id-lookup helpers, findOwnOffer and
 * getPaymentNegotiationState read those fields, so they give results for an item only after map
 * has set them, and each call to map overwrites them. The group's activities become typed
 * DialogItem rows, chat items are mapped separately, and the allowed-activities data is reduced to
 * flags in DialogState.
 */
package app.mapper2

import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.item.ChatMessageType
import com.peldarex.android.core.common.entity.item.DealCancelled
import com.peldarex.android.core.common.entity.item.DealCancelledDialogItem
import com.peldarex.android.core.common.entity.item.Dialog
import com.peldarex.android.core.common.entity.item.Dialog.PaymentNegotiationState
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.DialogState
import com.peldarex.android.core.common.entity.item.DoubleConfirmation
import com.peldarex.android.core.common.entity.item.InfoItem
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.common.entity.item.ListInfo
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.core.common.entity.item.MarkSoldItem
import com.peldarex.android.core.common.entity.item.Offer
import com.peldarex.android.core.common.entity.item.PaymentStatus
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.common.entity.item.ShippingDialogExtendedActivityData
import com.peldarex.android.core.common.entity.item.Warning
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemActivity
import com.peldarex.android.core.network.entity.RemoteItemActivityGroup
import com.peldarex.android.core.network.entity.RemoteUser

import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import app.resources7.ClickAction
import app.item.mapping.DialogItemMapper
import app.item.mapping.ItemActivityGroupChecker
import app.item.mapping.PaymentStatusParser
import app.item.transfer.AcceptedOfferMapper
import app.item.transfer.OfferBuilder
import app.requests.RemoteDialogContainer
import app.compat.unbox
import core.toPeldarexActions

import java.math.BigDecimal
import java.util.Currency
import java.util.LinkedList

import org.joda.time.DateTime

/**
 * Maps ItemDetails and selected dialog id to Dialog object
 */
class ItemDialogMapper(
    val config: MediaUrlProvider,
    val resources: ItemMapper2,
    val paymentSummaryMapper: RemoteEntityMapper,
    val warningMapper: WarningMapper
) : Mapper<RemoteDialogContainer, Dialog> {

    /**
     * True when ownUserId equals the item owner's id. map sets it, and the four id-lookup helpers
     * read it to choose between scanning the group's activities and taking the first allowed id.
     */
    var ownItem = false
    /**
     * Activity group stored under the current dialog id. It is null when the item has no groups or
     * has none under that key. findOwnOffer, getPaymentNegotiationState and the id lookups read
     * it.
     */
    var activityGroup: RemoteItemActivityGroup? = null
    /**
     * The other party in the dialog. For the item owner this is the group's user; for anyone else
     * it is the item owner.
     */
    var counterpartUser: RemoteUser? = null

    override fun map(objectToMap: RemoteDialogContainer): Dialog {
        // The destructuring follows the container's component order: item, dialog id, then the
        // viewer's user id.
        val (remoteItem, dialogId, ownUserId) = objectToMap
        // This is an equality test, so a missing item user makes it false unless ownUserId is null
        // as well.
        ownItem = ownUserId == remoteItem.user?.id
        // A missing map or key leaves the group null, and then the loop below builds no rows from
        // activities.
        activityGroup = remoteItem.activityGroups?.get(dialogId)
        // Repeats the ownItem test instead of reading the field; both pick the same branch.
        counterpartUser = if (ownUserId == remoteItem.user?.id) {
            activityGroup?.user
        } else {
            remoteItem.user
        }
        // A missing id or currency becomes an empty string, so the value objects below receive
        // non-null text.
        val itemId = remoteItem.id ?: ""
        val currency = remoteItem.currency ?: ""
        // Remote dates are in seconds and DateTime takes milliseconds, hence the multiplication: a
        // start of 90 becomes 90000 ms. The boolean argument is true when the viewer is not the
        // owner.
        val info = ListInfo(
            currency, remoteItem.price.unbox(), DateTime(remoteItem.dateStart.unbox() * 1000),
            counterpartUser?.name ?: "", DateTime(remoteItem.dateModified.unbox() * 1000),
            !ownItem, remoteItem.title ?: ""
        )
        // Rows keep the order in which the group lists its activities; this list becomes
        // orderedItemsAboveDoubleConfirmation.
        val dialogItems = LinkedList<DialogItem<*>>()

        // Private messages become rows only when sending them is allowed or the item is sold;
        // otherwise the private-message branch below is skipped.
        val infoMessagesWithHtmlLinksEnabled =
            remoteItem.allowedActivities?.isSendPrivateMessageAllowed().unbox() || remoteItem.isSold.unbox()

        val baseUrl = config.baseUrl
        // Each activity is classified by the first test in this chain that matches, so an activity
        // passing two tests is mapped only by the earlier branch. An activity that matches no test
        // produces no row.
        activityGroup?.let { group ->
            group.activities?.forEach { activity ->
                if (activity.isInfo()) {
                    dialogItems.add(infoItem(activity))
                } else if (activity.isOffer()) {
                    // The offer receives the group's PayPal negotiation state before its type is
                    // chosen.
                    val offer = OfferBuilder(activity, itemId, remoteItem.currency ?: currency, baseUrl).toOffer()
                    offer.payPalPaymentNegotiationState = getPaymentNegotiationState()
                    // The first true condition wins. Shipping options outrank PayPal options, and
                    // each pair gives one value when the offer's author is the viewer and another
                    // when it is the counterpart. Example: a counterpart offer with both shipping
                    // and PayPal options gets 26.
                    val type = when {
                        offer.hasShippingOptions() && offer.userId == ownUserId -> 25
                        offer.hasShippingOptions() -> 26
                        offer.hasPayPalPaymentOptions() && offer.userId == ownUserId -> 21
                        offer.hasPayPalPaymentOptions() -> 22
                        offer.userId == ownUserId -> 3
                        else -> 4
                    }
                    // The first DialogItem argument is fixed per branch (5 for offers); the second
                    // is the variant chosen above.
                    dialogItems.add(DialogItem(5, type, offer))
                } else if (activity.isPrivateMessage() && infoMessagesWithHtmlLinksEnabled) {
                    // The checks run in this order: attachments with text, attachments without
                    // text, text with location, location, text with image, image, then plain text.
                    // Example: a counterpart message with an image and no text gets 15, and the
                    // viewer's own such message gets 16.
                    val message = ClickAction(resources, activity, baseUrl).toChatMessage()
                    val type = when {
                        message.hasAttachmentsWithText() && message.userId == ownUserId -> 39
                        message.hasAttachmentsWithText() -> 40
                        message.hasAttachmentsWithoutText() && message.userId == ownUserId -> 41
                        message.hasAttachmentsWithoutText() -> 42
                        message.hasTextAndLocation() && message.userId == ownUserId -> 31
                        message.hasTextAndLocation() -> 32
                        message.hasLocationMessage() && message.userId == ownUserId -> 13
                        message.hasLocationMessage() -> 14
                        message.hasTextAndImage() && message.userId == ownUserId -> 29
                        message.hasTextAndImage() -> 30
                        message.hasImageMessage() && message.userId == ownUserId -> 16
                        message.hasImageMessage() -> 15
                        message.userId == ownUserId -> 9
                        else -> 10
                    }
                    dialogItems.add(DialogItem(3, type, message))
                } else if (activity.isAcceptOffer()) {
                    // Accepted offers use the PayPal variants only when PayPal options exist and
                    // the negotiation state is not None; with state None they fall back to 5 or 6.
                    val offer = AcceptedOfferMapper(activity, remoteItem.currency ?: "", baseUrl).toAcceptedOffer()
                    offer.payPalPaymentNegotiationState = getPaymentNegotiationState()
                    val type = when {
                        offer.payPalPaymentOptions && offer.payPalPaymentNegotiationState !== PaymentNegotiationState.None && offer.userId == ownUserId -> 23
                        offer.payPalPaymentOptions && offer.payPalPaymentNegotiationState !== PaymentNegotiationState.None -> 24
                        offer.userId == ownUserId -> 5
                        else -> 6
                    }
                    dialogItems.add(DialogItem(8, type, offer))
                } else if (activity.isCancelActivityGroup() || activity.isCancelDoubleConfirmation() || activity.isDeclineOffer()) {
                    // Cancel and decline activities are added for either side: 7 when the own user
                    // fired them, 8 when the counterpart did.
                    val date = activity.date
                    // A missing id, user id, name or avatar becomes an empty string. seen is true
                    // only when the remote flag is exactly true, so null counts as unseen.
                    val dealCancelledDialogItem = DealCancelled(
                        activity.id ?: "", activity.user?.id ?: "", activity.user?.name ?: "",
                        activity.user?.avatar?.imageUrl(baseUrl) ?: "", date, activity.seen == true
                    )
                    val type = if (dealCancelledDialogItem.userId == ownUserId) 7 else 8
                    // All three activity kinds share the same first argument, 9.
                    dialogItems.add(DialogItem(9, type, dealCancelledDialogItem))
                } else if (activity.isConfirmDoubleConfirmation()) {
                    // Confirming a double confirmation reuses the accepted-offer mapper, so the
                    // row carries the same fields as an accepted offer, including the negotiation
                    // state.
                    val offer = AcceptedOfferMapper(activity, remoteItem.currency ?: "", baseUrl).toAcceptedOffer()
                    offer.payPalPaymentNegotiationState = getPaymentNegotiationState()
                    val type = if (offer.userId == ownUserId) 11 else 12
                    dialogItems.add(DialogItem(10, type, offer))
                } else if (activity.isMarkSold()) {
                    // Only the first category decides isRented. A missing or empty list gives an
                    // empty string, which matches neither value.
                    val firstCategory = if (remoteItem.categories.isNullOrEmpty()) "" else remoteItem.categories!!.firstOrNull()
                    val isHousing = firstCategory == "ho_re" || firstCategory == "ho_sh"
                    // A missing activity date is replaced by the current time, so the row always
                    // has a timestamp.
                    val markSoldItem = MarkSoldItem(
                        activity.id ?: "",
                        userId = activity.user?.id ?: "",
                        userName = activity.user?.name ?: "",
                        otherUserName = counterpartUser?.name ?: "",
                        dateTime = activity.date ?: DateTime.now(),
                        seen = activity.seen.unbox(),
                        isRented = isHousing,
                        userProfileImg = activity.user?.avatar?.imageUrl(baseUrl)
                    )
                    val type = if (markSoldItem.userId == ownUserId) 19 else 20
                    dialogItems.add(DialogItem(12, type, markSoldItem))
                }
            }
        }
        // When this dialog has no double-confirmation status, the Dialog gets a null
        // doubleConfirmation.
        val doubleConfirmationStatus = remoteItem.getDcStatusForActivityGroup(dialogId)
        val doubleConfirmation = if (doubleConfirmationStatus == null) null else {
            // The viewer and the other party are resolved again from the item owner and the
            // group's user, mirroring counterpartUser: for the owner, the group's user is the
            // other side.
            val ownUser = if (ownItem) remoteItem.user else remoteItem.activityGroups?.get(dialogId)?.user
            val otherUser = if (ownItem) remoteItem.activityGroups?.get(dialogId)?.user else remoteItem.user
            // isChatReady is true when the item has any chat items. canConfirm is checked against
            // this group's activities, or an empty list when there is no group.
            DoubleConfirmation(
                initiator = doubleConfirmationStatus.initiator ?: "",
                buyerStatus = doubleConfirmationStatus.buyerStatus ?: "",
                sellerStatus = doubleConfirmationStatus.sellerStatus ?: "",
                isChatReady = remoteItem.chatItems?.isNotEmpty().unbox(),
                canCancel = remoteItem.allowedActivities?.isCancelDoubleConfirmationAllowed(dialogId).unbox(),
                canConfirm = remoteItem.allowedActivities
                    ?.isConfirmDoubleConfirmationAllowed(
                        remoteItem.activityGroups?.get(dialogId)
                            ?.activities
                            ?: listOf()
                    )
                    .unbox(),
                isItemSold = remoteItem.isSold.unbox(),
                price = doubleConfirmationStatus.offer.unbox(),
                currency = remoteItem.currency ?: "",
                ownUserSeller = ownItem,
                ownUserId = ownUser?.id ?: "",
                ownUserName = ownUser?.name ?: "",
                ownUserImage = ownUser?.avatar?.imageUrl(baseUrl) ?: "",
                otherUserId = otherUser?.id ?: "",
                otherUserName = otherUser?.name ?: "",
                otherUserImage = otherUser?.avatar?.imageUrl(baseUrl) ?: "",
                shippingPrice = doubleConfirmationStatus.shipping?.let {
                    // The shipping price is built only when the status has shipping. BigDecimal
                    // parses its value string and Currency.getInstance parses its currency code,
                    // and each throws on text it cannot parse.
                    it.price.let { rawPrice -> Price(BigDecimal(rawPrice.value), Currency.getInstance(rawPrice.currency)) }
                }
            )
        }
        // Chat items are mapped only when the group's user id equals the buyer's id. When both ids
        // are null this test also passes.
        val chatItems = ArrayList<DialogItem<*>>()
        if (activityGroup?.user?.id == remoteItem.userBuyer?.id) {
            // Chat, PayPal and P2g items go through DialogItemMapper with ChatMessageType.NONE,
            // info items reuse infoItem, and any other kind is skipped.
            remoteItem.chatItems?.forEach { activity ->
                if (activity.isChat() || activity.isPayPPItem() || activity.isP2gItem()) {
                    val type = ChatMessageType.NONE
                    chatItems.add(DialogItemMapper(resources, activity, baseUrl, ownUserId, type).toDialogItem())
                } else if
                        (activity.isInfo()) {
                    chatItems.add(infoItem(activity))
                }
            }
        }
        val isHousingCategory = remoteItem.isHousing.unbox()
        val rating = activityGroup?.rating?.value.unbox()
        // 1 = housing to rent, 2 = shared housing, 0 = no housing
        val housingType = if (remoteItem.isHousing.unbox() && remoteItem.categories?.contains("ho_re").unbox()) 1 else if (remoteItem.isHousing.unbox() && remoteItem.categories?.contains("ho_sh").unbox()) 2 else 0
        val counterpartId = counterpartUser?.id ?: ""
        val counterpartName = counterpartUser?.name ?: ""
        val counterpartImage = counterpartUser?.avatar?.imageUrl(baseUrl) ?: ""
        val totalRatings = counterpartUser?.countRatings.unbox()
        val userRating = counterpartUser?.averageRating.unbox()
        // item image: the default media item if there is one, else the first one
        val defaultMediaItem = remoteItem.media?.firstOrNull { mediaItem -> mediaItem.isDefault.unbox() }
        // With no media at all, itemImage is null.
        val itemImage = if (defaultMediaItem != null) {
            defaultMediaItem.imageUrl(baseUrl)
        } else {
            remoteItem.media?.firstOrNull()?.imageUrl(baseUrl)
        }
        // The checker receives the same allowed activities and group that the rest of map reads.
        // Its isGroupUserBuyer and ownUserId feed the withdraw, mark-as-paid and cancel-sold flags
        // below.
        val itemActivityGroupChecker = ItemActivityGroupChecker(remoteItem, dialogId, ownUserId)
        itemActivityGroupChecker.allowedActivities = remoteItem.allowedActivities
        itemActivityGroupChecker.activityGroup = remoteItem.activityGroups?.get(dialogId)
        val allowedActivities = itemActivityGroupChecker.allowedActivities
        // From here on, activityGroup inside map means this local, read back from the checker. The
        // field keeps the value set at the top of map, and the helper calls below still read the
        // field.
        val activityGroup = itemActivityGroupChecker.activityGroup
        val acceptOfferEnabled = allowedActivities?.isAcceptOfferAllowed(activityGroup?.activities ?: listOf()).unbox()
        val confirmDoubleConfirmationAllowed = allowedActivities?.isConfirmDoubleConfirmationAllowed(activityGroup?.activities ?: listOf()).unbox()
        var shippingData: ShippingDialogExtendedActivityData? = null
        // Takes the first coDcCond entry whose activityId matches an activity in this group:
        // entries with no match are skipped by continue, and break stops at the first hit.
        // Example: if coDcCond covers activities A and B and only B is in the group, shipping data
        // is built for B.
        for (confirmDoubleConfirmationCond in allowedActivities?.coDcCond ?: emptyList()) {
            val targetActivity = activityGroup?.activities
                ?.firstOrNull { remoteActivity -> confirmDoubleConfirmationCond.activityId == remoteActivity.id }
                ?: continue
            // The entry's delivery and collection address fields are appended to the new data
            // object's lists. addAll needs those lists to accept additions; a read-only list
            // throws UnsupportedOperationException.
            shippingData = ShippingDialogExtendedActivityData(targetActivity.id ?: "").also { data ->
                confirmDoubleConfirmationCond.deliveryAddress?.let {
                    (data.deliveryAddressFieldsList as MutableList<String>).addAll(it)
                }
                confirmDoubleConfirmationCond.collectionAddress?.let {
                    (data.collectionAddressFieldsList as MutableList<String>).addAll(it)
                }
            }
            break
        }
        val cancelDoubleConfirmationAllowed = allowedActivities?.isCancelDoubleConfirmationAllowed(dialogId).unbox()
        val makeOfferEnabled = allowedActivities?.isMakeOfferAllowed().unbox()
        val makeOfferShippingEnabled = allowedActivities?.isMakeOfferShippingAllowed().unbox()
        val sellEnabled = allowedActivities?.isMarkAsSoldAllowed().unbox()
        val chatEnabled = allowedActivities?.isSendChatMessageAllowed(activityGroup?.activities ?: listOf()).unbox()
        val privateMessageEnabled = allowedActivities?.isSendPrivateMessageAllowed().unbox()
        val ratingEnabled = allowedActivities?.isRatingAllowed().unbox()
        val blockedEnabled = allowedActivities?.isBlockingAllowedForUser(activityGroup?.user?.id ?: "").unbox()
        val flagUserEnabled = allowedActivities?.isFlagUserAllowed().unbox()
        // Withdrawing needs all of these: the item is not closed, the group's user is not the
        // buyer of a sold item, the viewer wrote at least one non-list activity in the group, and
        // the group has no cancel info.
        val withdrawOfferEnabled = !remoteItem.isClosed.unbox()
                && (!itemActivityGroupChecker.isGroupUserBuyer() || !remoteItem.isSold.unbox())
                && activityGroup?.activities?.any { activity -> !activity.isListItem() && itemActivityGroupChecker.ownUserId == activity.user?.id }.unbox()
                && activityGroup?.cancelInfo == null

        // check if user allowed to mark as paid
        val markAsPaidEnabled = if (remoteItem.isSold.unbox() && itemActivityGroupChecker.ownUserId == remoteItem.user?.id && itemActivityGroupChecker.isGroupUserBuyer()) {
            // Only the seller of a sold item whose group user is the buyer reaches this point. The
            // status comes from the last chat item whose status parses to something other than
            // Undefined, so later unrecognized statuses do not hide an earlier Completed one.
            // Mark-as-paid stays on unless that status is Completed or Initiated.
            val paymentStatus = PaymentStatusParser.parse(
                remoteItem.chatItems?.lastOrNull {
                    PaymentStatusParser.parse(it.status) != PaymentStatus.Status.Undefined
                }?.status
            )
            paymentStatus !== PaymentStatus.Status.Completed && paymentStatus !== PaymentStatus.Status.Initiated
        } else {
            false
        }
        val cancellationAllowedForDialog = allowedActivities?.isCancellationAllowedForDialog(dialogId).unbox()
        val declineOfferAllowedForDialog = allowedActivities?.isDeclineOfferAllowedForDialog(dialogId).unbox()
        val canPayPalCheckout = allowedActivities?.canPayPalCheckout().unbox()
        val canBuyPostageLabel = allowedActivities?.canBuyPostageLabel()
        val isLeadItem = allowedActivities?.isLead()
        val canCancelBuynow = allowedActivities?.canCancelBuynow(dialogId).unbox()
        val isSellerOfItem = itemActivityGroupChecker.ownUserId == remoteItem.user?.id
        val isBuyerOfItem = remoteItem.userBuyer?.let { itemActivityGroupChecker.ownUserId == it.id } ?: false
        // Cancelling a sold item needs the viewer to be its seller or its buyer, and the group's
        // user to be the buyer.
        val canCancelSoldItem = (remoteItem.isSold.unbox() && (isSellerOfItem || isBuyerOfItem) && itemActivityGroupChecker.isGroupUserBuyer())

        // Group-level allowed activities, or an empty map when there is no group or the group has
        // none.
        val listAa = activityGroup?.allowedActivities
            ?: emptyMap()
        // The first four positional arguments follow DialogState's constructor order. When no
        // shipping data was found, an empty ShippingDialogExtendedActivityData is passed.
        val dialogState = DialogState(
            sellEnabled,
            acceptOfferEnabled,
            confirmDoubleConfirmationAllowed,
            chatEnabled,
            canSendPrivateMessage = privateMessageEnabled,
            canMakeOffer = makeOfferEnabled,
            canMakeOfferWithShipping = makeOfferShippingEnabled,
            canRate = ratingEnabled,
            canBlockUser = blockedEnabled,
            canReportUser = flagUserEnabled,
            canZalreTra = cancellationAllowedForDialog,
            canCancelDoubleConfirmation = cancelDoubleConfirmationAllowed,
            canDeclineOffer = declineOfferAllowedForDialog,
            canPaypalCheckout = canPayPalCheckout,
            isLead = isLeadItem,
            canBuyPostageLabel = canBuyPostageLabel,
            confirmDialogExtendedData = shippingData ?: ShippingDialogExtendedActivityData(),
            canCancelBuyNow = canCancelBuynow,
            allowedActivities = listAa
        )
        val isSold = remoteItem.isSold.unbox()
        val doubleConfirmationLimitReached = remoteItem.doubleConfirmationLimitReached.unbox()
        val isBuyer = ownUserId == remoteItem.userBuyer?.id
        val cancelInfo = activityGroup?.cancelInfo
        // Any cancel info on the group produces this item. The canceller's id is compared with the
        // viewer's id to set isCancelledByOwnUser.
        val dealCancelledDialog = cancelInfo?.let {
            DealCancelledDialogItem(
                userName = it.user?.name ?: "",
                reason = it.reason ?: "",
                message = it.message ?: "",
                isOwnUserSeller = ownItem,
                isCancelledByOwnUser = ownUserId == it.user?.id
            )
        }
        // True whenever the group has cancel info, whoever cancelled.
        val cancelledByAdmin = cancelInfo != null
        // findOwnOffer returns the newest make-offer activity by the counterpart; it is passed to
        // the Dialog as latestOfferByOtherUser.
        val ownOffer = findOwnOffer(remoteItem)
        // This offer's activity id then selects the matching aoCond entry, whose collection and
        // delivery addresses are copied. When no entry matches, the data is empty.
        val ownAcceptedOffer = findOwnOffer(remoteItem)
        // find ao_cond for this offer
        val shippingOptionsData = remoteItem.allowedActivities?.aoCond
            ?.firstOrNull { offersCond -> offersCond.activityId == ownAcceptedOffer?.getActivityId() }
            ?.let { offersCond ->
                ShippingDialogExtendedActivityData(
                    offersCond.activityId ?: "",
                    offersCond.collectionAddress.orEmpty().toMutableList(),
                    offersCond.deliveryAddress.orEmpty().toMutableList()
                )
            }
            ?: ShippingDialogExtendedActivityData()
        // For the owner this is the first offer activity by the counterpart that is in the allowed
        // make-offer set. For anyone else it is the first allowed make-offer id. It is an empty
        // string when nothing qualifies.
        val makeOfferActivityId = if (ownItem) {
            var idToReturn = ""
            activityGroup?.activities?.let { activities ->
                for (activity in activities) {
                    if (activity.isOffer() && remoteItem.allowedActivities?.getMakeOfferActivities()?.contains(activity.id).unbox() && counterpartUser?.id == activity.user?.id) {
                        idToReturn = activity.id ?: ""
                        break
                    }
                }
            }
            idToReturn
        } else {
            remoteItem.allowedActivities?.getMakeOfferActivities()?.firstOrNull() ?: ""
        }
        // These helpers depend on ownItem, activityGroup and counterpartUser as set at the top of
        // map.
        val offerId = getActiveOfferId(remoteItem)
        val doubleConfirmationActivityId = getConfirmDoubleConfirmationId(remoteItem)
        val chatActivityId = getChatActivityId(remoteItem)
        // The same state given to each offer row above, read again for the Dialog itself.
        val paymentNegotiationState = getPaymentNegotiationState()
        val privateMessageActivityId = getPrivateMessageActivityId(remoteItem)
        // Postage details come only from the newest make-offer activity; see
        // makeOfferPostageDetails.
        val postageDetails = makeOfferPostageDetails(activityGroup)
        val payPalTutorialShown = activityGroup?.payPalEmailTutorial.unbox()
        val isShippingServiceEnabled = activityGroup?.shipping?.enabled.unbox()
        // The casts expect the injected mappers to return exactly these types; any other type
        // throws ClassCastException.
        val paymentSummary = activityGroup?.paymentSummary?.let { remotePaymentSummary ->
            paymentSummaryMapper.map(remotePaymentSummary) as PaymentSummary
        }
        val dialogWarning = activityGroup?.warning?.let { remoteWarning ->
            warningMapper.map(remoteWarning) as Warning
        }

        // itemSaleType receives the 0/1/2 housing code, and the chat items are passed as the first
        // positional argument.
        return Dialog(
            chatItems, isOwnUserSeller = ownItem, itemId = itemId,
            otherUserId = counterpartId, otherUserName = counterpartName, otherUserProfileImgUrl = counterpartImage,
            orderedItemsAboveDoubleConfirmation = dialogItems, otherUserRatingCount = totalRatings, otherUserAverageRating = userRating, doubleConfirmation = doubleConfirmation,
            lastOfferShippingDetails = postageDetails, idForMakeOffer = makeOfferActivityId, idForAcceptOffer = offerId,
            latestOfferByOtherUser = ownOffer, latestOfferExtendedDataByOtherUser = shippingOptionsData, idForConfirmingDoubleConfirmation = doubleConfirmationActivityId,
            idForChat = chatActivityId, idForPrivateMessage = privateMessageActivityId, dealCancelledItem = dealCancelledDialog,
            isCancelled = cancelledByAdmin, itemSaleType = housingType, isHousing = isHousingCategory,
            isItemSold = isSold, isOwnUserBuyer = isBuyer,
            listInfo = info, rating = rating, id = dialogId, state = dialogState, topImage = itemImage,
            paymentSummary = paymentSummary,
            payPalEmailTutorial = payPalTutorialShown, payPalNegotiationState = paymentNegotiationState,
            isDoubleConfirmationLimitReached = doubleConfirmationLimitReached, isShippingDialog = isShippingServiceEnabled,
            warning = dialogWarning
        )
    }

    /**
     * For the owner, returns the id of the first offer in the group that is in any accept-offer
     * set and was made by the counterpart; the return inside forEach leaves the whole function.
     * For others, returns the first accept-offer id, otherwise the first aoCond activity id,
     * otherwise an empty string. Example: a non-owner with no accept-offer activities and an
     * aoCond entry for X gets X.
     */
    fun getActiveOfferId(remoteItem: RemoteItem): String {
        return if (ownItem) {
            activityGroup?.activities?.let { activities ->
                activities.forEach { activity ->
                    if (activity.isOffer()
                        && remoteItem.allowedActivities?.activityInAnyAO(activity.id ?: "").unbox()
                        && counterpartUser?.id == activity.user?.id
                    ) {
                        return activity.id ?: ""
                    }
                }
            }
            ""
        } else {
            // The emptiness test and the read each fetch the accept-offer activities again, and
            // the first element the iterator yields is used.
            val offerId = if (remoteItem.allowedActivities?.getAcceptOfferActivities().isNullOrEmpty().not()) {
                remoteItem.allowedActivities?.getAcceptOfferActivities()?.iterator()?.next()
            } else {
                remoteItem.allowedActivities?.aoCond?.firstOrNull()?.activityId
            }
            offerId ?: ""
        }
    }

    /**
     * Uses the same owner/non-owner split as getActiveOfferId but over chat activities, and has no
     * second source to fall back on. The returns inside the lambdas exit the function early;
     * otherwise it returns an empty string.
     */
    fun getChatActivityId(remoteItem: RemoteItem): String {
        if (ownItem) {
            activityGroup?.activities?.let { activities ->
                activities.forEach { activity ->
                    if (remoteItem.allowedActivities?.getChatActivities()?.contains(activity.id).unbox()
                        && counterpartUser?.id == activity.user?.id
                    ) {
                        return activity.id ?: ""
                    }
                }
            }
        } else {
            remoteItem.allowedActivities?.getChatActivities()?.let { chatActivities ->
                if (chatActivities.isNotEmpty()) return chatActivities.iterator().next()
            }
        }
        return ""
    }

    /**
     * For the owner, returns the first accept-offer activity by the counterpart that appears in
     * any coDc set. For others, returns the first confirm id, otherwise the first coDcCond
     * activity id, otherwise an empty string.
     */
    fun getConfirmDoubleConfirmationId(remoteItem: RemoteItem): String {
        return if (ownItem) {
            activityGroup?.activities?.let { activities ->
                activities.forEach { activity ->
                    if (activity.isAcceptOffer() && remoteItem.allowedActivities?.activityInAnyCODC(activity.id
                            ?: "")
                            .unbox()
                        && counterpartUser?.id == activity.user?.id
                    ) {
                        return activity.id ?: ""
                    }
                }
            }
            ""
        } else {
            val coDcActivities = remoteItem.allowedActivities?.getConfirmDoubleConfirmationActivities()
            if (coDcActivities?.isNotEmpty().unbox()) {
                remoteItem.allowedActivities?.getConfirmDoubleConfirmationActivities()?.iterator()?.next() ?: ""
            } else {
                remoteItem.allowedActivities?.coDcCond?.firstOrNull()?.activityId ?: ""
            }
        }
    }

    /**
     * Works like getChatActivityId over private-message activities. For the owner it checks that
     * the activity was written by the counterpart, and it returns an empty string when nothing is
     * found.
     */
    fun getPrivateMessageActivityId(remoteItem: RemoteItem): String {
        if (ownItem) {
            activityGroup?.activities?.let { activities ->
                activities.forEach { activity ->
                    if (remoteItem.allowedActivities?.getPrivateMessageActivities()?.contains(activity.id).unbox()
                        && counterpartUser?.id == activity.user?.id
                    ) {
                        return activity.id ?: ""
                    }
                }
            }
        } else {
            remoteItem.allowedActivities?.getPrivateMessageActivities()?.let { privateMessageActivities ->
                if (privateMessageActivities.isNotEmpty()) return privateMessageActivities.iterator().next()
            }
        }
        return ""
    }

    /**
     * Scans the group's make-offer activities from last to first, so the newest one by the
     * counterpart wins. Unlike the offers in map, payPalPaymentNegotiationState is not assigned
     * here. Returns null when there is no group, no list or no matching activity; a null
     * counterpart matches activities whose user id is null.
     */
    fun findOwnOffer(remoteItem: RemoteItem): Offer? {
        val makeOfferActivities = activityGroup?.makeOfferActivities
        if (makeOfferActivities != null) {
            for (i in makeOfferActivities.indices.reversed()) {
                if (counterpartUser?.id == makeOfferActivities[i].user?.id) {
                    return OfferBuilder(
                        makeOfferActivities[i],
                        remoteItem.id ?: "",
                        remoteItem.currency ?: "",
                        config.baseUrl
                    )
                        .toOffer()
                }
            }
        }
        return null
    }

    /**
     * Reads the "paypal" entry of the group's negotiation map. A missing group, map or key, or any
     * other value, gives None. Example: "accepted" gives Accepted.
     */
    fun getPaymentNegotiationState(): PaymentNegotiationState {
        return when (activityGroup?.paymentNegotiationState?.get("paypal")) {
            "requested" -> PaymentNegotiationState.Requested
            "accepted" -> PaymentNegotiationState.Accepted
            "rejected" -> PaymentNegotiationState.Rejected
            else -> PaymentNegotiationState.None
        }
    }

    companion object {
        /**
         * Needs no instance state, so it works outside map too. Title and icon id default to empty
         * strings, actions are set only when onClick exists, and both DialogItem arguments are 2.
         */
        fun infoItem(activity: RemoteItemActivity): DialogItem<*> {
            val infoItem = InfoItem()
            infoItem.title = activity.message ?: ""
            infoItem.iconId = activity.iconId ?: ""
            activity.onClick?.let { onClick ->
                infoItem.actions = toPeldarexActions(onClick)
            }
            return DialogItem(2, 2, infoItem)
        }

        /**
         * Looks only at the newest make-offer activity. The loop starts at the last index and both
         * branches return on that first pass, so older activities are never checked. No shipping
         * on that activity gives null.
         */
        fun makeOfferPostageDetails(activityGroup: RemoteItemActivityGroup?): MakeOfferPostageDetails? {
            activityGroup?.makeOfferActivities?.apply {
                for (i in indices.reversed()) {
                    with(this[i]) {
                        if (shipping == null) return@makeOfferPostageDetails null
                        // Quote price, service and icon id come from the activity's shipping
                        // quote. Each missing delivery-address field becomes an empty string,
                        // street2 is mapped to secondStreet, and a missing address gives a default
                        // Address.
                        return MakeOfferPostageDetails(
                            ItemShippingPriceQuote(
                                Price(
                                    BigDecimal(shipping?.quote?.price?.value ?: ""),
                                    Currency.getInstance(shipping?.quote?.price?.currency ?: "")
                                ), shipping?.quote?.service ?: "", shipping?.quote?.iconId ?: ""
                            ),
                            shipping?.deliveryAddress?.let { deliveryAddress ->
                                Address(
                                    email = deliveryAddress.email ?: "",
                                    name = deliveryAddress.name ?: "",
                                    street = deliveryAddress.street ?: "",
                                    secondStreet = deliveryAddress.street2 ?: "",
                                    city = deliveryAddress.city ?: "",
                                    postcode = deliveryAddress.postcode ?: "",
                                    // country and countryCode are filled from the matching remote fields
                                    country = deliveryAddress.country ?: "",
                                    countryCode = deliveryAddress.countryCode ?: "",
                                    phoneNumber = deliveryAddress.phoneNumber ?: "",
                                    phoneCountryCode = deliveryAddress.phoneCountryCode ?: ""
                                )
                            } ?: Address()
                        )
                    }
                }
            }
            // Reached when there is no group, no make-offer list, or the list is empty.
            return null
        }
    }
}
