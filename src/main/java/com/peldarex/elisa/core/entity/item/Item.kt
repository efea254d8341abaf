/*
 * Models one listing as a Parcelable data class. Its constructor properties travel through a
 * Parcel, while the `@IgnoredOnParcel` body properties hold runtime-only state such as activity
 * groups, dialogs, chat messages and questions. Media getters read the first entry of
 * `mediaItems`. The price getters format `price` using `currency`. `getBadgesToShow` turns a
 * caller-supplied bitmask and the item's status flags into at most three badge views. The
 * activity-group helpers read the `activityGroups`, `cancelledActivityGroups` and
 * `activityGroupInteractionType` maps, and identity rests on `id` alone through `hashCode` and
 * `equals`.
 */
package com.peldarex.elisa.core.entity.item

import android.content.Context
import android.os.Parcelable
import android.view.View
import app.util.CommonUtils
import com.peldarex.elisa.core.CategoryItemDetails
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.deal.DistanceUnit
import com.peldarex.elisa.core.deal.InteractionType
import com.peldarex.elisa.core.entity.ExtendedCarDetails
import com.peldarex.elisa.core.entity.Housing
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.MenuOption
import com.peldarex.elisa.core.entity.OfferSheet
import com.peldarex.elisa.core.entity.PaymentSummary
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.ShubiProps
import com.peldarex.android.core.common.entity.Ui
import com.peldarex.android.core.common.entity.item.AllowedActivities
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.elisa.core.entity.User
import com.peldarex.elisa.core.entity.badges.BusinessBadge
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.elisa.custom.views.ItemBadge
import db.orFalse
import app.compat.ViewUtils2
import app.compat.imageUrlForWidth as imageUrlWithWidth
import com.peldarex.android.ui.customviews.ItemBadge.BadgeSize as ItemBadgeSize
import com.peldarex.android.ui.customviews.ItemBadge.BadgeType as ItemBadgeType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.itemdialog.formatPrice
import app.compat.orZero
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * Prices use -1.0 as the "not set" value, and `isOriginalPriceAvailable` tests `originalPrice`
 * against exactly that value. `id` feeds `hashCode`, so changing it while the item sits in a
 * hashed set or map key leaves it stored under its old hash.
 */
@Parcelize
data class Item(
	
	override var id: String = "",
	
	override var isInHotSection: Boolean = false,
	
	override var isInPremiumResultsSection: Boolean = false,
	
	override var mediaUrl: String = "",
	
	override var shouldBeTracked: Boolean = false,
	
	override var shubiProps: ShubiProps = ShubiProps(),
	
	override var title: String = "",
	
	var activityGroupInteractionType: Map<String, InteractionType> = emptyMap(),
	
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
	
	var distanceUnit: DistanceUnit? = null,
	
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
	
	var leadsUserType: LeadsUserType = LeadsUserType.NONE,
	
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
	
	var priceInterval: String = "month",
	
	var priceSold: Double = -1.0,
	
	var rated: Boolean = false,
	
	var ratingIdAg: String = "",
	
	var reactivationStatus: ReactivationStatus = ReactivationStatus.LISTED,
	
	var shippable: Boolean = false,
	
	var showMessageSellerButton: Boolean = false,
	
	var summaryText: String = "",
	
	var ui: Ui = Ui(null),
	
	var userBuyer: User = User(),
	
	var userSeller: User = User(),
	
	var validation: Validation? = null,
	
	var watchlistGroup: String = "",
	
	var webUrl: String = ""
) : DiscoverItem(), Parcelable {
	
	// Each property declared in the class body is skipped by Parcelize, so an Item recreated from
	// a Parcel has all of them at their defaults. They are also left out of the data-class
	// `copy()` and `toString()`, so a copy starts with these fields reset.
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
	
	@IgnoredOnParcel
	var peldarexActions: List<PeldarexAction> = emptyList()
	
	@IgnoredOnParcel
	var storeProducts: List<String>? = null
	
	@IgnoredOnParcel
	var uiDict: UiDict = UiDict()
	
	@IgnoredOnParcel
	var voucherPrice: Price? = null
	
	// Only the first media item counts as the default, and the result is null when there are no
	// media items.
	override fun getDefaultMediaItem() = if (mediaItems.isNotEmpty()) {
			mediaItems[0]
		} else null
	
	// Combines the `mediaUrl` base with the id of the first media item, and is null whenever there
	// is no media item.
	override fun getDefaultMediaUrl() = getDefaultMediaItem()?.let { ViewUtils2.buildImageUrl(mediaUrl, it.id) }
	
	// Builds the full default URL first and only then applies the width, so it is null in the same
	// cases as the no-argument form.
	override fun getDefaultMediaUrl(width: Int): String? {
		return getDefaultMediaUrl()?.let { imageUrlWithWidth(width, it) }
	}
	
	override fun getDefaultMediaUrl(width: Int, height: Int): String? {
		return ViewUtils2.resizeImageUrl(width, height, getDefaultMediaUrl())
	}
	
	// A missing media item or a missing height gives 0 instead of null.
	override fun getHeight() = getDefaultMediaItem()?.height.orZero()
	
	override fun getWidth() = getDefaultMediaItem()?.width.orZero()
	
	// The ratio is height over width. With no media, both sides are 0 and the result is NaN rather
	// than an exception; a zero width alone gives Infinity.
	override fun getMediaDimensionRatio() = getHeight().toDouble() / getWidth().toDouble()
	
	// Returns a copy of the group's on-enter actions, or an empty list when it has none.
	fun getOnEnterActions(activityGroupId: String?) = onEnterActions[activityGroupId]?.let { ArrayList(it) } ?: ArrayList<PeldarexAction>()
	
	// Builds a new map instead of mutating the old one. An existing entry with the same key is
	// replaced.
	fun addActivityGroup(key: String, activityGroup: List<PeldarexActivity>) {
		activityGroups = activityGroups + (key to activityGroup)
	}
	
	// Appending creates a new list and does not remove duplicates, so the same id can appear
	// twice.
	fun addCancelledActivityGroup(activityGroupId: String) {
		cancelledActivityGroups = cancelledActivityGroups + activityGroupId
	}
	
	fun addChatMessage(chatMessage: ChatMessage) {
		chatMessages = chatMessages + chatMessage
	}
	
	// A null activity is ignored rather than appended.
	fun addLatestActivity(latestActivity: PeldarexActivity?) {
		if (latestActivity != null) latestActivities = latestActivities + latestActivity
	}
	
	fun addQuestion(question: Question) {
		questions = questions + question
	}
	
	// Scans groups in the map's iteration order and returns the key of the first group holding an
	// activity by `otherUserId` that is not listed in `cancelledActivityGroups`. It returns an
	// empty string when no group matches.
	fun findOtherUserActiveActivityGroup(otherUserId: String?): String {
		if (activityGroups.isEmpty()) return ""
		for ((key, value) in activityGroups) {
			for (activity in value) {
				if (activity.user.id == otherUserId && !cancelledActivityGroups.contains(key)) {
					return key
				}
			}
		}
		return ""
	}
	
	// At most one status badge is chosen, with restricted first, then sold, then inactive, then on
	// hold. A status badge excludes the promoted, new and sale badges. Only when no status badge
	// applies does `addMoreBadgesToShow` fill the list. The result is cut to the first three
	// entries.
	fun getBadgesToShow(context: Context, allowedBadges: Int, size: ItemBadgeSize, onClickListener: View.OnClickListener?): List<ItemBadge> {
		val badges = ArrayList<ItemBadge>()
		when {
			shouldShowRestrictedBadge(allowedBadges) -> ItemBadge.create(context, ItemBadgeType.RESTRICTED, size, null)
			shouldShowSoldBadge(allowedBadges) -> ItemBadge.create(context, ItemBadgeType.SOLD, size, null)
			shouldShowInactiveBadge(allowedBadges) -> ItemBadge.create(context, ItemBadgeType.INACTIVE, size, null)
			shouldShowOnHoldBadge(allowedBadges) -> ItemBadge.create(context, ItemBadgeType.ON_HOLD, size, null)
			else -> {
				addMoreBadgesToShow(context, allowedBadges, size, onClickListener, badges)
				null
			}
		}?.let { badges.add(it) }
		badges.sortWith { badge1, badge2 -> compareBadges(badge1, badge2) }
		return badges.subList(0, 3.coerceAtMost(badges.size))
	}
	
	private fun compareBadges(badge1: ItemBadge, badge2: ItemBadge) = 0
	
	// Adds badges in a fixed order: promoted, then new, then sale. Only the promoted badge
	// receives the click listener, and only when one is passed.
	private fun addMoreBadgesToShow(context: Context, allowedBadges: Int, size: ItemBadgeSize, onClickListener: View.OnClickListener?, badges: ArrayList<ItemBadge>) {
		if (shouldShowPromotedBadge(allowedBadges)) {
			val promotedBadge = ItemBadge.create(context, ItemBadgeType.PROMOTED, size, null)
			onClickListener?.let(promotedBadge::setOnClickListener)
			badges.add(promotedBadge)
		}
		if (shouldShowNewBadge(allowedBadges)) {
			badges.add(ItemBadge.create(context, ItemBadgeType.NEW, size, null))
		}
		if (shouldShowSalesBadge(allowedBadges) && canShowBadge(badges)) {
			badges.add(ItemBadge.create(context, ItemBadgeType.SALE, size, getSalePercentage()))
		}
	}
	
	private fun canShowBadge(badges: ArrayList<ItemBadge>) = badges.size < 3
	
	// Produces text of the form "-N%" from the current and original price, or an empty string when
	// no original price is set.
	private fun getSalePercentage() = if (isOriginalPriceAvailable) "-${CommonUtils.calculateDiscountPercent(BigDecimal(price), BigDecimal(originalPrice))}%" else ""
	
	// Each `shouldShow…Badge` tests one bit of the mask together with the matching item flag. For
	// example, `allowedBadges` = 3 sets bits 1 and 2, which permits the new and promoted badges
	// but blocks sold, which needs bit 8.
	private fun shouldShowInactiveBadge(typeMask: Int) = ((typeMask and 0x40) == 64) && inactive
	
	private fun shouldShowNewBadge(typeMask: Int) = ((typeMask and 1) == 1) && isNew
	
	private fun shouldShowOnHoldBadge(typeMask: Int) = ((typeMask and 0x400) == 1024) && onHoldBadge
	
	private fun shouldShowPromotedBadge(typeMask: Int) = ((typeMask and 2) == 2) && hasPromotedBadge
	
	private fun shouldShowRestrictedBadge(typeMask: Int) = ((typeMask and 0x200) == 512) && isRestricted
	
	private fun shouldShowSalesBadge(typeMask: Int) = ((typeMask and 0x80) == 128) && isOnSale
	
	private fun shouldShowSoldBadge(typeMask: Int) = ((typeMask and 8) == 8) && itemSold
	
	fun getBuyersDialogWithId(dialogId: String) = buyersDialogs.firstOrNull { dialogId == it.id }
	
	fun getSellersDialogWithId(dialogId: String) = sellersDialogs.firstOrNull { dialogId == it.id }
	
	// Any exception, such as an unrecognised currency code making `Currency.getInstance` throw,
	// makes this return an empty string instead of propagating.
	val formattedPriceWithSymbol: String
		get() = try {
			NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
				currency = Currency.getInstance(this@Item.currency)
				// Whole non-negative prices show no decimals, so 12.0 formats with 0 fraction
				// digits and 12.5 with 2. A negative whole price such as -1.0 fails the check,
				// because abs(floor(-1.0)) is 1.0, so it gets 2 digits.
				this.maximumFractionDigits = if (Math.abs(Math.floor(this@Item.price)) == this@Item.price) {
					0
				} else {
					2
				}
			}.format(this@Item.price)
		} catch (e: Exception) {
			""
		}
	
	val formattedPriceWithoutSymbol: String
		get() = formatPrice(this.price)
	
	val firstCategory: String?
		get() = if (categories.isNotEmpty()) categories[0] else null
	
	val mediaUrlCount
		get() = mediaItems.size
	
	// A fixed price means the threshold is exactly 1.0f. Any other value, including the default
	// 0.0f, counts as not fixed.
	fun hasFixedPrice() = minOfferThreshold == 1.0f
	
	val isPrivateMessage2DialogType: Boolean
		get() = dialogType == DialogType.PRIVATE_MESSAGE_2
	
	val isPrivateMessage3DialogType: Boolean
		get() = dialogType == DialogType.PRIVATE_MESSAGE_3
	
	val isStandardDialogType: Boolean
		get() = dialogType == DialogType.STANDARD
	
	// Returns true only when the id is a key of `activityGroups` and its recorded interaction type
	// is CHAT. An id that is not in `activityGroupInteractionType` yields false.
	fun isTransactionalDialog(activityGroupId: String): Boolean {
		if (activityGroups.isEmpty()) return false
		for ((key) in activityGroups) {
			if (key == activityGroupId && getInteractionTypeForActivityGroup(activityGroupId) == InteractionType.CHAT) return true
		}
		return false
	}
	
	fun getInteractionTypeForActivityGroup(activityGroupId: String?) = activityGroupInteractionType[activityGroupId]
	
	// Matches either the separately stored `sellerUserId` or the id of the `userSeller` object, so
	// either source is enough.
	fun isUserSeller(userId: String) = userId == sellerUserId || userId == userSeller.id
	
	// A sold item never needs attention. An unsold item needs it whenever its reactivation status
	// is anything other than LISTED.
	fun needsItemAttention() = !itemSold && reactivationStatus != ReactivationStatus.LISTED
	
	// Editable when the `ui` list has entries, or when `caDc` is null or empty.
	fun isItemEditableWithAcceptedOffer() = !allowedActivities.ui.isNullOrEmpty() || allowedActivities.caDc.isNullOrEmpty()
	
	// Editable when the `ui` list has entries, or when `ao` is null or empty.
	fun isItemEditableWithActiveOffers() = allowedActivities.ui?.isNotEmpty() == true || allowedActivities.ao?.isNotEmpty() != true
	
	fun payPalAvailable() = paymentOptions?.payPal.orFalse()
	
	val isItemStatusOnHold
		get() = !itemSold && reactivationStatus == ReactivationStatus.LISTING_ON_HOLD
	
	// True only when `categories` contains exactly the code "am_4w".
	val isCar
		get() = categories.contains("am_4w")
	
	val isOriginalPriceAvailable
		get() = originalPrice != -1.0
	// Two items with the same id always have equal hash codes, whatever their other fields hold.
	override fun hashCode() = id.hashCode()
	
	// Items are compared by the hash of their id.
	override fun equals(other: Any?): Boolean {
		val o = other as? Item ?: return false
		// Only non-null Item instances of exactly the Item class can be equal. Any other type, or
		// a subclass, returns false.
		return if (this === o) true else if (o.javaClass != Item::class.java) false else if (o.javaClass.isAssignableFrom(Item::class.java)) o.hashCode() == hashCode() else o.javaClass.isAssignableFrom(String::class.java) && o.hashCode() == this.hashCode()
	}
	
	enum class LeadsUserType {
		NONE, OPTIONAL, MANDATORY
	}
	
	@Parcelize
	data class DistanceIndicator(
		var threshold: Int = -1,
		var otherCountry: Boolean = false
	) : Parcelable
	
}
