/*
 * Converts one value per call, from network responses to app entities, between two app entities,
 * or from an app address to a request body, with the conversion fixed by the integer given at
 * construction. The map method casts its argument to the type that kind expects and builds the
 * result, often turning null strings into "" and null Booleans into false. Kinds 15, 16 and 24
 * call the two companion functions, which walk nested payment discounts and report reason trees
 * recursively. Nothing is stored between calls apart from kind, so one instance can be reused for
 * any number of inputs of its type.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.compat.orFalse
import app.compat.orZero
import app.resources5.Currencies
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.PaymentSummaryDetail
import com.peldarex.android.core.common.entity.PendingValidations
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.core.common.entity.RichNotificationData
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.component.DividerComponent
import com.peldarex.android.core.common.entity.component.HeaderComponent
import com.peldarex.android.core.common.entity.component.PaginationComponent
import com.peldarex.android.core.common.entity.iap.FeatureInfo
import com.peldarex.android.core.common.entity.iap.Footnote
import com.peldarex.android.core.common.entity.iap.IapUiFeature
import com.peldarex.android.core.common.entity.iap.Link
import com.peldarex.android.core.common.entity.iap.PremiumCTA
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.EmptyInfo
import com.peldarex.android.core.common.entity.item.HeaderComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.ItemScreenBanner
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.common.entity.item.RatingItem
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.common.entity.item.toBigDecimal
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorAddress
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.common.entity.sharing.FacebookShareContent
import com.peldarex.android.core.common.entity.wallet.WalletBalance
import com.peldarex.android.core.network.entity.RemoteDefaultShareOptions
import com.peldarex.android.core.network.entity.RemoteFeatureFlags
import com.peldarex.android.core.network.entity.RemoteFeatureInfo
import com.peldarex.android.core.network.entity.RemoteFloatingFilter
import com.peldarex.android.core.network.entity.RemoteFootnote
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemoteItemScreenBanner
import com.peldarex.android.core.network.entity.RemoteLink
import com.peldarex.android.core.network.entity.RemotePaymentSummary
import com.peldarex.android.core.network.entity.RemotePaymentSummaryDetail
import com.peldarex.android.core.network.entity.RemotePendingInformation
import com.peldarex.android.core.network.entity.RemotePremiumCTA
import com.peldarex.android.core.network.entity.RemoteReportReason
import com.peldarex.android.core.network.entity.RemoteSellingOptions
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import com.peldarex.android.core.network.entity.RemoteShippingSettings
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.component.RemoteComponentPrice
import com.peldarex.android.core.network.entity.RemotePrice
import com.peldarex.android.core.network.entity.component.RemoteDividerComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemotePaginationComponent
import com.peldarex.android.core.network.entity.iap.RemoteFeatureUi
import com.peldarex.android.core.network.entity.notification.RemoteRichNotificationData
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorAddress

import java.math.BigDecimal
import java.util.Currency

/**
 * Maps between remote and domain entities; [kind] selects which mapping [map] applies.
 */
class RemoteEntityMapper(@JvmField val kind: Int) : Mapper<Any, Any> {

    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * The input must match the type each kind casts to, or the cast throws ClassCastException. Any
     * kind outside 0 to 29 falls through to the shipping settings branch.
     */
    override fun map(r: Any?): Any? = when (kind) {
            // Converts one domain header type into another, passing title, subtitle and surtitle
            // straight across with no fallbacks.
            0 -> {
                val r = r as HeaderComponentDiscoverItem
                HeaderComponent(r.componentTitle, r.subtitle, r.surtitle)
            }
            1 -> {
                val r = r as RemoteDividerComponent
                // A missing template becomes "", so the divider always gets a non-null string.
                DividerComponent(r.template ?: "")
            }
            2 -> {
                val r = r as RemoteUser
                // Only the user's name is used; every other field of the remote user is dropped.
                EmptyInfo(r.name)
            }
            3 -> {
                val r = r as RemoteDefaultShareOptions
                // Each of the four share fields falls back to "" on its own, so a response with
                // only a URL still yields content with empty title, text and image.
                FacebookShareContent(r.title ?: "" , r.content ?: "", r.url ?: "", r.imageUrl ?: "")
            }
            4 -> {
                val r = r as RemoteFeatureFlags
                // A missing flag value reads as false.
                FeatureFlags(r.enableCategorySearchSuggestions.orFalse())
            }
            5 -> {
                val r = r as RemoteFeatureInfo
                FeatureInfo(r.title ?: "", r.body ?: "")
            }
            6 -> {
                val r = r as RemoteFloatingFilter
                r.list?.map {
                    // Only the first parsed action is kept. A button whose action yields no
                    // actions gets an empty PeldarexAction(). A null list maps to an empty list.
                    FloatingFilterButton(it.label ?: "", ActionRouter.parseActionsFromUrl(it.action).getOrNull(0) ?: PeldarexAction(), it.selected.orFalse())
                } ?: emptyList<FloatingFilterButton>()
            }
            7 -> {
                val r = r as RemoteFootnote
                Footnote(r.trial ?: "", r.subscribe ?: "", r.cancel ?: "")
            }
            8 -> {
                val r = r as RemoteHeaderComponent
                // Kinds 8 and 9 read the same component data; only the title is passed without a
                // fallback, while missing subtitle and surtitle become "".
                val rc = r.componentData
                HeaderComponentDiscoverItem(rc.title, rc.subtitle ?: "", rc.surtitle ?: "")
            }
            9 -> {
                val r = r as RemoteHeaderComponent
                val rc = r.componentData
                HeaderComponent(rc.title, rc.subtitle ?: "", rc.surtitle ?: "")
            }
            10 -> {
                val r = r as RemoteFeatureUi
                // The gradient colours stay nullable when the background is missing, a missing
                // angle becomes zero, and the last argument is always "".
                IapUiFeature(r.background?.from, r.background?.to, r.background?.angle.orZero(), r.text?.fill, "")
            }
            11 -> {
                val r = r as RemoteIconAsset
                ImageAssetDTO(r.iconId ?: "", r.iconUrl ?: "")
            }
            12 -> {
                val r = r as RemoteItemScreenBanner
                // A null action gives an empty list without calling the parser, whereas kind 13
                // hands its action to the parser even when it is null.
                ItemScreenBanner(r.title, r.body, r.action?.let { ActionRouter.parseActionsFromUrl(it) } ?: emptyList())
            }
            13 -> {
                val r = r as RemoteLink
                Link(r.text ?: "", ActionRouter.parseActionsFromUrl(r.action))
            }
            14 -> {
                val r = r as RemotePaginationComponent
                val rc = r.componentData
                // Missing url or mode become "", so the pagination component never holds null
                // strings.
                PaginationComponent(rc.url ?: "", rc.mode ?: "")
            }
            15 -> {
                // Shares the companion mapper with kind 16, so a standalone detail and a detail
                // inside a summary are built the same way.
                mapPaymentSummaryDetail(r as RemotePaymentSummaryDetail)
            }
            16 -> {
                val r = r as RemotePaymentSummary
                // Each of the four parts is mapped only when present; an absent part stays null in
                // the summary instead of getting a default detail.
                PaymentSummary(r.item?.run { mapPaymentSummaryDetail(this) }, r.buyerProtection?.run { mapPaymentSummaryDetail(this) }, r.shipping?.run { mapPaymentSummaryDetail(this) }, r.total?.run { mapPaymentSummaryDetail(this) })
            }
            17 -> {
                val r = r as RemotePendingInformation
                // The two flags record only whether the sms and email signup objects exist, not
                // their content; the email value is "" when there is no signup object.
                PendingValidations(r.sms != null, r.emailSignup != null, r.emailSignup?.value ?: "")
            }
            18 -> {
                val r = r as RemotePremiumCTA
                // Arguments are positional, so their order here must match the constructor's
                // parameter order (trial, cancel, subscribe, switch).
                PremiumCTA(r.trial ?: "", r.cancel ?: "", r.subscribe ?: "", r.switch ?: "")
            }
            19 -> {
                val r = r as RemoteComponentPrice
                // With a null amount and null currency the result is zero pounds sterling; a
                // currency string that is not a valid ISO 4217 code makes Currency.getInstance
                // throw IllegalArgumentException.
                Price(r.amount?.toBigDecimal() ?: BigDecimal.ZERO, r.currency?.let { Currency.getInstance(it) } ?: Currencies.poundSterling, label = r.label)
            }
            20 -> {
                val r = r as Account
                r.user.run {
                    // Builds the profile of the account's own user with public and followed set to
                    // false, and the avatar is always a new empty MediaItem whatever the user
                    // holds.
                    Profile(this, name, publicUsername, profileUrl, avatarUrl, isProSeller, isPremium, isSupporter, ratingsCount, averageRating, public=false, followed=false, id=id, avatar= MediaItem(), bio=bio, countItemsSold = itemsSoldCount, countItemsBought = itemsBoughtCount,countFollowing = countFollowing,countFollowers = countFollowers)
                }
            }
            21 -> {
                // The user profile screen maps the elisa user; the shop window maps the built user.
                if (r is com.peldarex.elisa.core.entity.User) r.run {
                    // Public is true here and followed comes from the user; a null avatar falls
                    // back to an empty media item of the matching package.
                    com.peldarex.elisa.core.entity.profile.Profile(this, name, publicUsername, profileUrl, avatarUrl, isProSeller, isPremium, isSupporter, ratingsCount, averageRating, isPublic=true, isFollowed=isFollowed, id=id, avatar=avatar ?: com.peldarex.elisa.core.entity.MediaItem(), bio=bio, countItemsSold = itemsSoldCount, countItemsBought = itemsBoughtCount,countFollowing = countFollowing,countFollowers = countFollowers)
                } else (r as User).run {
                    Profile(this, name, publicUsername, profileUrl, avatarUrl, isProSeller, isPremium, isSupporter, ratingsCount, averageRating, public=true, followed=isFollowed, id=id, avatar=avatar ?: MediaItem(), bio=bio, countItemsSold = itemsSoldCount, countItemsBought = itemsBoughtCount,countFollowing = countFollowing,countFollowers = countFollowers)
                }
            }
            22 -> {
                // Because of type erasure the cast checks only that the input is a Pair; wrong
                // element types surface as ClassCastException when first or second is used.
                val r = r as Pair<Profile, WalletBalance>
                r.run {
                    // The profile passed in is changed in place and that same instance is
                    // returned, so anyone else holding it sees the new balance and wallet state.
                    first.also { it.balance = second.getTotalBalance(); it.walletEnabled = second.walletEnabled }
                }
            }
            23 -> {
                val r = r as UserRatings
                r.run {
                    // The boolean argument is true only when userType is exactly "b"; null or any
                    // other value gives false. A missing media URL or category becomes "".
                    RatingItem(item.id, item.title, item.defaultMediaUrl ?: "", item.firstCategory ?: "", item.webUrl, user.id, user.name, user.avatarUrl, activityGroupId, "b" == userType, value, review)
                }
            }
            24 -> {
                // Delegates to the companion so nested child reasons go through the same mapping.
                mapReportReason(r as RemoteReportReason)
            }
            25 -> {
                val r = r as ZalsaLorAddress
                // Runs in the opposite direction, building the request address from the domain one
                // and copying the four fields unchanged.
                RemoteZalsaLorAddress(r.value, r.optionalLine, r.postcode, r.city)
            }
            26 -> {
                val r = r as RemoteRichNotificationData
                // Missing title or body become "", so a notification never carries null text.
                RichNotificationData(r.title ?: "", r.body ?: "")
            }
            27 -> {
                val r = r as RemoteSellingOptions
                // Missing collection and transaction flags read as false; the shipping price is
                // passed as it arrives.
                SellingOptions(r.collection.orFalse(), r.transaction.orFalse(), r.shippingPrice)
            }
            28 -> {
                val r = r as RemoteShippingAddress
                // Each address field falls back to "" on its own, so a partly filled response
                // still gives a complete Address.
                Address(name = r.name ?: "", street = r.street ?: "", city = r.city ?: "", postcode = r.postcode ?: "", countryCode = r.countryCode ?: "", country = r.country ?: "")
            }
            29 -> {
                // The item's voucher price (RemoteItemMapper), with the same defaults as kind 19.
                val r = r as RemotePrice
                // Unlike kind 19 no label is passed, so Price uses its own default for it.
                Price(r.value?.toBigDecimal() ?: BigDecimal.ZERO, r.currency?.let { Currency.getInstance(it) } ?: Currencies.poundSterling)
            }
            else -> {
                // Uses the first enabled settings entry, or defaults when none is enabled
                val r = r as List<RemoteShippingSettings>
                // The list cast is unchecked as well. For [disabled, enabled A, enabled B] only A
                // is used, so the result's enabled is true; null entries in the id and country
                // lists are dropped. An empty list or one with no enabled entry gives
                // ShippingSettings().
                r.find { it.enabled.orFalse() }?.run {
                    ShippingSettings(enabled.orFalse(), categoryIdsExcluded?.filterNotNull() ?: emptyList(), helpcenterArticleIds?.prohibitedItems ?: "", helpcenterArticleIds?.sizeRestrictions ?: "", collectionAddressCountries?.filterNotNull() ?: emptyList(), deliveryAddressCountries?.filterNotNull() ?: emptyList())
                } ?: ShippingSettings()
            }
        }


    /**
     * Both helpers are JvmStatic so Java callers can call them without an instance; neither
     * depends on kind.
     */
    companion object {
        /**
         * Follows the discount chain recursively: each discount becomes a nested detail, and the
         * chain ends at the first detail whose discount is null.
         */
        @JvmStatic
        fun mapPaymentSummaryDetail(r: RemotePaymentSummaryDetail): PaymentSummaryDetail = PaymentSummaryDetail(r.amount, r.formattedAmount, r.label, r.discount?.let { mapPaymentSummaryDetail(it) })

        /**
         * Maps the whole reason tree depth first; a null children list becomes an empty list, so
         * leaves never hold null. Missing title or id become "" and a missing messageRequired
         * reads as false.
         */
        @JvmStatic
        fun mapReportReason(r: RemoteReportReason): ReportReason = ReportReason(r.title ?: "", r.id ?: "", r.messageRequired.orFalse(), r.children?.map { mapReportReason(it) }.orEmpty())
    }
}
