/*
 * Holds one listing as mutable properties. The constructor properties are what Parcelize writes,
 * and the body properties start at empty defaults and are set afterwards. The add methods grow a
 * list or map by building a new collection and reassigning it, so a collection read earlier stays
 * as it was. Badges, the form price string, seller checks, the edit states and on-hold state are
 * all computed again on every read. Equality and hashing use only id.
 */
package com.peldarex.android.core.common.entity.item

import android.content.Context
import android.os.Parcelable
import android.view.View
import app.resources3.BadgeStyle
import app.resources3.TextSizeOption
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.deal.InteractionType
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.core.common.entity.Housing
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.MenuOption
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.Ui
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.core.customviews.ItemBadge
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * A listing as the app shows it, built from the server's item by RemoteItemMapper. The body
 * properties are filled in after construction and are not parceled.
 */
@Parcelize
data class Item(
    override var id: String = "",
    override var mediaUrl: String = "",
    override var shouldBeTracked: Boolean = false,
    override var shubiProps: ShubiProps = ShubiProps(),
    override var title: String = "",
    var activityGroupInteractionType: Map<String, InteractionType?> = emptyMap(),
    var activityGroupUser: Map<String, User> = emptyMap(),
    var adKeywords: List<String> = emptyList(),
    var allowedActivities: AllowedActivities = AllowedActivities(),
    var allowUrls: Boolean = false,
    var avatarQuestions: List<String> = emptyList(),
    var businessBadges: List<BusinessBadge> = emptyList(),
    var buyerAgId: String = "",
    var canceledDialogues: Map<String, CancelInfo> = emptyMap(),
    var cancelledActivityGroups: List<String> = emptyList(),
    var car: ExtendedCarDetails? = null,
    var categories: List<String> = emptyList(),
    var condition: String = "",
    var countAnswers: Int = 0,
    var countLikes: Int = 0,
    var countQuestions: Int = 0,
    var currency: String = "",
    var dateEnd: Date? = null,
    var dateSold: Date? = null,
    var dateStart: Date? = null,
    var dateUpdate: Date? = null,
    var dateExpiresAt: Date? = null,
    var dcInfos: Map<String, DCInfo> = emptyMap(),
    var dealState: DealState? = null,
    var deliveryAllowed: Boolean = false,
    var deliveryPill: Pill? = null,
    var description: String = "",
    var dialogType: DialogType = DialogType.STANDARD,
    var fivePointPurchaseUrl: String = "",
    var forFree: Boolean = false,
    var hasCarSpecs: Boolean = false,
    var hasItemRecommendations: Boolean = false,
    var hasPromotedBadge: Boolean = false,
    var housing: Housing = Housing(),
    var housingUnit: String = "",
    var iapProducts: List<ItemIAPProduct> = emptyList(),
    var interactionType: InteractionType? = null,
    var isClosed: Boolean = false,
    var isHousingItem: Boolean = false,
    var isLicenceLookupItem: Boolean = false,
    var isLikedByTheViewer: Boolean = false,
    var isNew: Boolean = false,
    var isOnSale: Boolean = false,
    var isProSellerItem: Boolean = false,
    var isRestricted: Boolean = false,
    var isWatchedByTheViewer: Boolean = false,
    var itemRecommendationsOpaqueData: String = "",
    var itemScreenBanner: ItemScreenBanner = ItemScreenBanner.EMPTY,
    var itemSold: Boolean = false,
    var itemStoreDefaultTab: String = "",
    var latestActivities: List<PeldarexActivity> = emptyList(),
    var latitude: Double = 0.0,
    var locality: String = "",
    var longitude: Double = 0.0,
    var mediaItems: List<MediaItem> = emptyList(),
    var minOfferThreshold: Float = 0.0f,
    var moreOptions: List<MenuOption> = emptyList(),
    var notifications: List<ItemNotification> = emptyList(),
    var offerSheet: OfferSheet? = null,
    var offerType: OfferType = OfferType.POSTAGE,
    var onEnterActions: Map<String, List<PeldarexAction>> = emptyMap(),
    var onHoldBadge: Boolean = false,
    var originalPrice: Double = -1.0,
    var parcel: ItemParcel? = null,
    var paymentOptions: PaymentOptions? = null,
    var paymentSummary: PaymentSummary? = null,
    var pendingItemActivityGroupId: String = "",
    var pendingItemActivityId: String = "",
    var pendingItemLastOffer: Double = -1.0,
    var price: Double = -1.0,
    var priceSold: Double = -1.0,
    var rated: Boolean = false,
    var ratingIdAg: String = "",
    var reactivationStatus: ReactivationStatus = ReactivationStatus.LISTED,
    var shippable: Boolean = false,
    var showMessageSellerButton: Boolean = false,
    var summaryText: String = "",
    var ui: Ui = Ui(),
    var userBuyer: User = User(),
    var userSeller: User = User(),
    var validation: Validation? = null,
    var watchlistGroup: String = "",
    var webUrl: String = ""
) : DiscoverItem(), Parcelable {

    // Body properties are neither parceled nor copied by the data-class copy(), so an unparceled
    // or copied Item has all of them back at these defaults.
    @IgnoredOnParcel
    var actions: List<PeldarexAction> = emptyList()

    @IgnoredOnParcel
    var activities: List<PeldarexActivity> = emptyList()

    @IgnoredOnParcel
    var activityGroupRatings: Map<String, Int> = emptyMap()

    @IgnoredOnParcel
    var activityGroups: Map<String, List<PeldarexActivity>> = emptyMap()

    @IgnoredOnParcel
    var buyerUserAvatarId: String = ""

    @IgnoredOnParcel
    var buyerUserId: String = ""

    @IgnoredOnParcel
    var buyerUsername: String = ""

    @IgnoredOnParcel
    var buyersDefaultDialog: Dialog? = null

    @IgnoredOnParcel
    var buyersDialogs: List<Dialog> = emptyList()

    @IgnoredOnParcel
    var chatMessages: List<ChatMessage> = emptyList()

    @IgnoredOnParcel
    var dcCountLimitReached: Boolean = false

    @IgnoredOnParcel
    var defaultAgId: String = ""

    @IgnoredOnParcel
    var distanceIndicators: Map<String, DistanceIndicator> = emptyMap()

    // Read by getBadgesToShow. After parceling it is false again, so no inactive badge shows until
    // it is set anew.
    @IgnoredOnParcel
    var inactive: Boolean = false

    @IgnoredOnParcel
    var itemCtas: List<Cta> = emptyList()

    @IgnoredOnParcel
    var market: String = ""

    @IgnoredOnParcel
    var media: MediaItem? = null

    @IgnoredOnParcel
    var pendingItemCanBeAccepted: Boolean = false

    @IgnoredOnParcel
    var properties: List<CategoryItemDetails>? = null

    @IgnoredOnParcel
    var questions: List<Question> = emptyList()

    @IgnoredOnParcel
    var sellerUserAvatarId: String = ""

    @IgnoredOnParcel
    var sellerUserId: String = ""

    @IgnoredOnParcel
    var sellerUsername: String = ""

    @IgnoredOnParcel
    var sellersDialogs: List<Dialog> = emptyList()

    @IgnoredOnParcel
    var sellingOptions: SellingOptions? = null

    @IgnoredOnParcel
    var shippingEnabled: Boolean = false

    /** The item as it stood before this listing changed it; null for a new item. */
    @IgnoredOnParcel
    var originItem: Item? = null

    /** Whether the item may be turned into an open buy-now listing. */
    @IgnoredOnParcel
    var isEligibleForOpenBuyNow: Boolean = true

    @IgnoredOnParcel
    var storeProducts: List<String>? = null

    @IgnoredOnParcel
    var uiDict: UiDict = UiDict()

    @IgnoredOnParcel
    var voucherPrice: Price? = null

    // A pro seller's item reports its own type; both count as items in typeString.
    override val type: Int
        get() = if (isProSellerItem) TYPE_PRO_SELLER_ITEM else TYPE_ITEM

    // Null when mediaItems is empty.
    override val defaultMediaItem: MediaItem?
        get() = mediaItems.firstOrNull()

    // The group is added as a new map. An existing key has its list replaced, not merged.
    fun addActivityGroup(key: String, activityGroup: List<PeldarexActivity>) {
        activityGroups = activityGroups + (key to activityGroup)
    }

    // Each call copies the whole list and appends one message at the end.
    fun addChatMessage(chatMessage: ChatMessage) {
        chatMessages = chatMessages + chatMessage
    }

    // Null activities are dropped.
    fun addLatestActivity(latestActivity: PeldarexActivity?) {
        // The new activity goes last, in a freshly built list.
        if (latestActivity != null) latestActivities = latestActivities + latestActivity
    }

    // The question goes last, in a freshly built list.
    fun addQuestion(question: Question) {
        questions = questions + question
    }

    // The restricted, sold, inactive and on-hold badges exclude each other and are checked in that
    // order; promoted, new and sale badges are considered only when none of them applies. The
    // bits of the mask are new 0x1, promoted 0x2, sold 0x8, inactive 0x40, sale 0x80,
    // restricted 0x200 and on hold 0x400. At most three badges are returned.
    fun getBadgesToShow(context: Context, allowedBadges: Int, size: TextSizeOption, onClickListener: View.OnClickListener?): List<ItemBadge> {
        val badges = ArrayList<ItemBadge>()
        // The first matching case wins. For example, a mask of 0x48 on an item that is both sold
        // and inactive gives only SOLD.
        val status = when {
            allowedBadges and 0x200 != 0 && isRestricted -> BadgeStyle.RESTRICTED
            allowedBadges and 0x8 != 0 && itemSold -> BadgeStyle.SOLD
            allowedBadges and 0x40 != 0 && inactive -> BadgeStyle.INACTIVE
            allowedBadges and 0x400 != 0 && onHoldBadge -> BadgeStyle.EXPIRED
            else -> null
        }
        if (status != null) {
            // Status badges carry no text.
            badges.add(ItemBadge(context, status, size, null))
        } else {
            if (allowedBadges and 0x2 != 0 && hasPromotedBadge) {
                // Only the promoted badge takes the click listener, and a null listener leaves it
                // without one.
                badges.add(ItemBadge(context, BadgeStyle.PROMOTED, size, null).apply { onClickListener?.let(::setOnClickListener) })
            }
            if (allowedBadges and 0x1 != 0 && isNew) badges.add(ItemBadge(context, BadgeStyle.NEW, size, null))
            if (allowedBadges and 0x80 != 0 && isOnSale && badges.size < 3) {
                // The sale badge is the only one with a text: the percentage from salePercentage,
                // which is empty when originalPrice is unset.
                badges.add(ItemBadge(context, BadgeStyle.SALE, size, salePercentage()))
            }
        }
        // compareBadges puts higher priority first, and sortWith is stable, so badges of equal
        // priority keep the order promoted, new, sale.
        badges.sortWith(::compareBadges)
        // coerceAtMost keeps the end index within size, so a list of 0 to 2 badges comes back
        // whole. subList returns a view of badges, not a copy.
        return badges.subList(0, 3.coerceAtMost(badges.size))
    }

    // For example a price of 75 against an original price of 100 gives "-25%"; no original price
    // gives "".
    private fun salePercentage() =
        if (isOriginalPriceAvailable) "-${((originalPrice - price) * 100 / originalPrice).roundToInt()}%" else ""

    // Null when no buyer dialog has that id, including when buyersDialogs is empty.
    fun getBuyersDialogWithId(dialogId: String) = buyersDialogs.firstOrNull { dialogId == it.id }

    // Null both for an unknown or null id and for an id mapped to a null type, so callers cannot
    // tell these apart.
    fun getInteractionTypeForActivityGroup(activityGroupId: String?) = activityGroupInteractionType[activityGroupId]

    // Whole prices show no fraction digits, others two, in the default locale without a currency
    // symbol or grouping, as the edit form's price field takes them: 12.0 gives "12", 12.5 gives "12.50", 8900.0 "8900".
    val formattedPriceWithoutSymbol: String
        get() = NumberFormat.getNumberInstance().apply {
            // Without grouping, large prices get no separator.
            isGroupingUsed = false
            // A price counts as whole when flooring leaves it unchanged, so the unset -1.0 is
            // whole and gives "-1".
            val digits = if (Math.floor(price) == price) 0 else 2
            // Equal minimum and maximum fix the digit count: the minimum pads, the maximum rounds,
            // so 9.999 gives "10.00". The separator follows the default locale, for example
            // "12,50" in German.
            minimumFractionDigits = digits
            maximumFractionDigits = digits
        }.format(price)

    // Null when the item has no categories.
    val firstCategory: String?
        get() = categories.firstOrNull()

    // Counts the entries of mediaItems, not the single mediaUrl.
    val mediaUrlCount: Int
        get() = mediaItems.size

    // Only a threshold of exactly 1.0f counts as fixed. The default 0.0f and any other value do
    // not.
    fun hasFixedPrice() = minOfferThreshold == 1.0f

    // Either seller id counts, since sellerUserId and userSeller are filled independently.
    fun isUserSeller(userId: String) = userId == sellerUserId || userId == userSeller.id

    // Any unsold item whose status is not LISTED needs attention.
    fun needsItemAttention() = !itemSold && reactivationStatus != ReactivationStatus.LISTED

    // True when ui has entries, and otherwise only when caDc is null or empty. For example, an
    // empty ui with one caDc entry gives false.
    fun isItemEditableWithAcceptedOffer() = !allowedActivities.ui.isNullOrEmpty() || allowedActivities.caDc.isNullOrEmpty()

    // A non-empty ui gives true. Otherwise the result is true unless ao has entries, so a null ao
    // counts as empty.
    fun isItemEditableWithActiveOffers() = allowedActivities.ui?.isNotEmpty() == true || allowedActivities.ao?.isNotEmpty() != true

    // A sold item is never reported on hold, whatever reactivationStatus holds.
    fun isItemStatusOnHold() = !itemSold && reactivationStatus == ReactivationStatus.LISTING_ON_HOLD

    // A car is an item whose categories include "am_4w".
    val isCar: Boolean
        get() = categories.contains("am_4w")

    // -1.0 marks "not set".
    val isOriginalPriceAvailable: Boolean
        get() = originalPrice != -1.0

    // Items are equal when their ids are.
    override fun hashCode() = id.hashCode()

    // Two versions of a listing with the same id but different fields are equal, so a set or map
    // keyed by Item keeps one entry per id.
    override fun equals(other: Any?) = this === other || other is Item && other.id == id

    enum class LeadsUserType {
        NONE, OPTIONAL, MANDATORY
    }

    // A threshold of -1 means none was given.
    @Parcelize
    data class DistanceIndicator(
        var threshold: Int = -1,
        var otherCountry: Boolean = false
    ) : Parcelable

    // compareBadges is a plain function so that getBadgesToShow can pass it to sortWith as a
    // function reference.
    companion object {
        // Badges with a higher priority come first; equal ones keep their order.
        fun compareBadges(badge1: ItemBadge, badge2: ItemBadge) = badge2.priority.compareTo(badge1.priority)
    }
}
