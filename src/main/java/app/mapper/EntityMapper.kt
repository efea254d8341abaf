/*
 * Converts network response objects and a few UI-side items into app entities, Android intents or
 * plain values, choosing the conversion by an integer type code fixed when the mapper is built. A
 * caller builds one EntityMapper per kind of conversion and calls map. map casts its untyped input
 * to the class that code expects and builds the result, so an input of the wrong class fails with
 * ClassCastException. Many nullable text fields are replaced by empty strings and missing numbers
 * by zero, so the results carry fewer nulls than their sources. Any code not listed in the
 * companion object falls through to the carousel conversion.
 */
package app.mapper

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.AdyenPaymentMethod
import com.peldarex.android.core.common.entity.Channels
import com.peldarex.android.core.common.entity.Helpcenter
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterArticleIdData
import com.peldarex.android.core.common.entity.buynow.BuyNowArticle
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.android.core.common.entity.cascader.InputGroupList
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.item.ActivityAlert
import com.peldarex.android.core.common.entity.item.AdComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.BannerComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.Bubble
import com.peldarex.android.core.common.entity.item.CarouselComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.ContextualMenu
import com.peldarex.android.core.common.entity.item.ContextualMenuItem
import com.peldarex.android.core.common.entity.item.ReviewLabel
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.common.entity.zalsaLor.DealCardShipping
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorPrice
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSummary
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransaction
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.ValidCountry
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.network.R
import com.peldarex.android.core.network.entity.RemoteActivityAlert
import com.peldarex.android.core.network.entity.RemoteAddressSuggestionDetail
import com.peldarex.android.core.network.entity.RemoteAdyen
import com.peldarex.android.core.network.entity.RemoteAllowedActivities
import com.peldarex.android.core.network.entity.RemoteAvailableCondition
import com.peldarex.android.core.network.entity.RemoteBillingAddress
import com.peldarex.android.core.network.entity.RemoteBubble
import com.peldarex.android.core.network.entity.RemoteBuyNow
import com.peldarex.android.core.network.entity.RemoteChannels
import com.peldarex.android.core.network.entity.RemoteCoordinate
import com.peldarex.android.core.network.entity.RemoteDefaultAddress
import com.peldarex.android.core.network.entity.RemoteHelpcenter
import com.peldarex.android.core.network.entity.RemoteReviewLabel
import com.peldarex.android.core.network.entity.RemoteSellingOptions
import com.peldarex.android.core.network.entity.RemoteTransactionalHelpCenterArticleIdData
import com.peldarex.android.core.network.entity.component.RemoteStyle
import com.peldarex.android.core.network.entity.zalsaLor.RemoteDealCardShipping
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorPrice
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorSummary
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorTransaction
import com.peldarex.android.core.network.entity.wallet.RemoteBalance
import com.peldarex.android.core.network.entity.wallet.RemoteValidCountry
import com.peldarex.android.ui.tab.MainActivity
import app.obritor.GroupContent
import app.obritor.ObriTorContent
import app.helpers.toSingleItemContents
import app.resources5.Mapper
import app.policy.ThreadPolicy
import app.compat.ViewUtils
import app.compat.orTrue as toChannelFlag
import app.compat.orFalse as toFlag
import java.math.BigDecimal
import java.util.Currency

/**
 * The type code is set once and never changes, so a single instance always performs the same
 * conversion, and map can be called repeatedly with no shared state between calls.
 */
class EntityMapper(val type: Int) : Mapper<Any?, Any?> {

    // Always maps activity alerts; the argument is not used.
    constructor(threadPolicy: ThreadPolicy) : this(TYPE_ACTIVITY_ALERT)

    /**
     * The return type depends on the type code (an entity, a Float, a String, a List or an
     * Intent), so the caller must know the code it built the mapper with and cast the result to
     * match.
     */
    override fun map(o: Any?): Any? {
        return when (type) {
            // The latitude and longitude go through ViewUtils.unboxDouble rather than being passed
            // directly, so nullable boxed values reach Coordinate as doubles.
            TYPE_COORDINATE -> Coordinate(
                ViewUtils.unboxDouble((o as RemoteCoordinate).latitude),
                ViewUtils.unboxDouble(o.longitude)
            )
            TYPE_VALID_COUNTRY -> ValidCountry(
                (o as RemoteValidCountry).country.orEmpty(),
                (o as RemoteValidCountry).countryCode.orEmpty()
            )
            // Input is a list, not a single entity; each element maps to one
            // TransactionalHelpCenterArticleIdData in the same order, and an empty list gives an
            // empty list.
            TYPE_BUYNOW_ARTICLE_ID -> (o as List<RemoteTransactionalHelpCenterArticleIdData>)
                .map { remoteEntity ->
                    TransactionalHelpCenterArticleIdData(remoteEntity.id.orEmpty(), remoteEntity.title.orEmpty())
                }
                
            // Each of the three ids falls back to an empty string independently, so a partly
            // filled response still yields a Helpcenter.
            TYPE_HELPCENTER -> Helpcenter(
                (o as RemoteHelpcenter).myWalletCategoryId.orEmpty(),
                (o as RemoteHelpcenter).pendingBalanceArticleId.orEmpty(),
                (o as RemoteHelpcenter).voucherCategoryId.orEmpty()
            )
            // Null payout or pending values become zero; present values are wrapped in BigDecimal.
            TYPE_BALANCE -> {
                val remoteEntity = o as RemoteBalance
                // The currency code is not checked here; only the two amounts get a fallback.
                Balance(
                    remoteEntity.currency.orEmpty(),
                    remoteEntity.payout?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                    remoteEntity.pending?.let { BigDecimal(it) } ?: BigDecimal.ZERO

                )
            }
            // Delegates to toSellingOptions, which is also public so callers holding a
            // RemoteSellingOptions can convert it without going through map.
            TYPE_SELLING_OPTIONS -> toSellingOptions(o as RemoteSellingOptions)
            // Returns the numeric part of a weight given in grams: below 1000 the grams are kept,
            // otherwise the value is divided into kilograms. For example, 750 gives 750.0f and
            // 1500 gives 1.5f, while null gives 0.0f.
            TYPE_KG_UNIT_PLURALS -> {
                val weightInGrams = o as Int?
                when {
                    weightInGrams == null -> 0.0f
                    weightInGrams < 1000 -> weightInGrams.toFloat()
                    else -> weightInGrams.toFloat() / 1000
                }
            }
            // Returns the unit suffix with a leading space and uses the same 1000 threshold as
            // TYPE_KG_UNIT_PLURALS. For example, 750 gives " g" and 1500 gives " kg". Null or zero
            // give an empty string, and negative values fall in the gram range.
            TYPE_KG -> when (o as Int?) {
                null, 0 -> ""
                in Int.MIN_VALUE..999 -> " g"
                else -> " kg"
            }
            // Divides the input by ten as a Float, so 250 gives 25.0f, and null gives 0.0f.
            TYPE_SHIPPING_NUMBER -> {
                val weightInGr = o as Int?
                weightInGr?.toFloat()?.div(10) ?: 0.0f
            }
            // Currency.getInstance requires a non-null, known ISO 4217 code and throws otherwise,
            // so the currency must be present even when the amount is missing. A missing amount
            // gives 0.0 and an empty formatted string.
            TYPE_ZALSALOR_PRICE -> {
                val remoteEntity = o as RemoteZalsaLorPrice
                ZalsaLorPrice(
                    remoteEntity.amount ?: 0.0,
                    Currency.getInstance(remoteEntity.currency),
                    remoteEntity.amount?.let { ViewUtils.formatCurrency(remoteEntity.currency, it) } ?: ""
                )
            }
            // All three values default to empty strings, so a transaction without a payment URL or
            // code still maps.
            TYPE_ZALSALOR_TRANSACTION -> {
                val remoteEntity = o as RemoteZalsaLorTransaction
                ZalsaLorTransaction(
                    remoteEntity.transactionIdentifier.orEmpty(),
                    remoteEntity.hostedPaymentUrl.orEmpty(),
                    remoteEntity.paymentCode.orEmpty()
                )
            }
            // Both checkbox texts default to empty strings independently.
            TYPE_ZALSALOR_SUMMARY -> {
                val remoteEntity = o as RemoteZalsaLorSummary
                ZalsaLorSummary(
                    remoteEntity.rmPrivacyPolicyCheckbox.orEmpty(),
                    remoteEntity.rmTermsCheckbox.orEmpty()
                )
            }

            // As with the price, the currency must be a valid ISO 4217 code. The fourth argument
            // is a ready-made display string "+ <formatted amount> <label>". If the amount is
            // missing, the formatted part is empty but the plus sign and spaces remain.
            TYPE_ANCHOR_SHIPPING -> {
                val remoteEntity = o as RemoteDealCardShipping
                DealCardShipping(
                    remoteEntity.amount ?: 0.0,
                    Currency.getInstance(remoteEntity.currency),
                    remoteEntity.label.orEmpty(),
                    "+ ${remoteEntity.amount?.let { ViewUtils.formatCurrency(remoteEntity.currency, it) } ?: ""} ${remoteEntity.label.orEmpty()}"
                )
            }
            // Title and call-to-action text each default to an empty string.
            TYPE_REVIEW_LABEL -> {
                val remoteEntity = o as RemoteReviewLabel
                ReviewLabel(
                    remoteEntity.title.orEmpty(),
                    remoteEntity.cta.orEmpty()
                )
            }
            // The payment methods object is turned into its string form and passed on. The safe
            // call keeps the third argument null when the response has no payment methods, unlike
            // the two string fields, which become empty.
            TYPE_ADYEN_PAYMENT_METHODS -> {
                val remoteEntity = o as RemoteAdyen
                AdyenPaymentMethod(
                    remoteEntity.merchantAccount.orEmpty(),
                    remoteEntity.clientKey.orEmpty(),
                    remoteEntity.adyenPaymentMethods?.toString()
                )
            }
            // Unlike the remote conversions, this copies fields from an already built discover
            // item into a BannerComponent without any null replacement.
            TYPE_BANNER_COMPONENT -> {
                o as BannerComponentDiscoverItem
                BannerComponent(
                    o.componentTitle,
                    o.text,
                    o.ctas,
                    o.action,
                    o.style,
                    o.asset
                )
            }
            // The ad unit is prefixed with a fixed path, so adUnit "home" becomes
            // "/NETWORK_CODE/home". The last constructor argument is always null here.
            TYPE_AD_COMPONENT -> {
                o as AdComponentDiscoverItem
                AdComponent(
                    o.adType,
                    o.adSizesPreset,
                    "/NETWORK_CODE/${o.adUnit}",
                    o.keywords,
                    o.contentUrls,
                    null
                )
            }
            // Arguments are positional, so their order must match the Address constructor. The two
            // empty strings fill the slots between country and usage, and every address from this
            // code is marked for shipping.
            TYPE_ADDRESS -> {
                val remoteEntity = o as RemoteDefaultAddress
                Address(
                    remoteEntity.id.orEmpty(),
                    remoteEntity.email.orEmpty(),
                    remoteEntity.name.orEmpty(),
                    remoteEntity.street.orEmpty(),
                    remoteEntity.streetExtended.orEmpty(),
                    remoteEntity.city.orEmpty(),
                    remoteEntity.postcode.orEmpty(),
                    remoteEntity.countryCode.orEmpty(),
                    remoteEntity.country.orEmpty(),
                    "",
                    "",
                    AddressUsage.SHIPPING
                )
            }
            // Named arguments are used, so email and name are not set here and take whatever
            // defaults Address declares.
            TYPE_SUGGESTED_ADDRESS -> {
                val remoteEntity = o as RemoteAddressSuggestionDetail
                Address(
                    id = remoteEntity.id.orEmpty(),
                    street = remoteEntity.street.orEmpty(),
                    secondStreet = remoteEntity.streetExtended.orEmpty(),
                    city = remoteEntity.city.orEmpty(),
                    postcode = remoteEntity.postcode.orEmpty(),
                    countryCode = remoteEntity.countryCode.orEmpty(),
                    country = remoteEntity.country.orEmpty(),
                    usage = AddressUsage.SHIPPING
                )
            }
            // Id, second street and usage are not passed, so they come from Address defaults
            // rather than from the billing response.
            TYPE_BILLING -> {
                val remoteEntity = o as RemoteBillingAddress
                Address(
                    email = remoteEntity.email.orEmpty(),
                    name = remoteEntity.name.orEmpty(),
                    street = remoteEntity.street.orEmpty(),
                    city = remoteEntity.city.orEmpty(),
                    postcode = remoteEntity.postcode.orEmpty(),
                    countryCode = remoteEntity.countryCode.orEmpty(),
                    country = remoteEntity.country.orEmpty()
                )
            }
            // Values are passed through unchanged, so any nulls in the response reach Bubble as
            // they are.
            TYPE_BUBBLE -> {
                val remoteEntity = o as RemoteBubble
                Bubble(
                    remoteEntity.text,
                    remoteEntity.background,
                    remoteEntity.foreground,
                    remoteEntity.minVal,
                    remoteEntity.maxVal
                )

            }
            // The taxonomy property's input must be an InputGroupList or the cast throws. Each
            // group becomes a GroupContent whose list items are converted by toSingleItemContents,
            // keeping group order.
            TYPE_INPUTGROUPLIST -> {
                val remoteEntity = o as TaxonomyProperty
                ObriTorContent().apply {
                    label = remoteEntity.name
                    inputLabel = remoteEntity.input.label
                    groups = ((remoteEntity.input as InputGroupList).groups.map { group ->
                        GroupContent(group.label, group.listItems.toSingleItemContents())
                    })
                }
            }
            // Expects a Pair of nullable allowed activities and a nullable deal identifier. Items
            // are added in a fixed order: report user, block user, then cancel deal. The cancel
            // item uses the given string as its id, and if neither part yields an item the menu is
            // empty.
            TYPE_CONTEXTUAL_MENU -> {
                o as Pair<*, *>
                val items = arrayListOf<ContextualMenuItem>()
                (o.first as RemoteAllowedActivities?)?.let {
                    if(it.isReportUserAllowed())
                        items.add(ContextualMenuItem("report_user", R.string.Report_user))
                    if(it.isBlockUserAllowed())
                        items.add(ContextualMenuItem("block_user", R.string.Block_user))

                }
                (o.second as String?)?.let { zalreTra ->
                    items.add(ContextualMenuItem(zalreTra, R.string.Cancel_deal))
                }
                ContextualMenu(items)
            }

            // The eight article keys are fixed and always present in this order. When the response
            // has no helpcenterArticleIds, each article still appears with an empty id rather than
            // being dropped.
            TYPE_BUY_NOW_SETTINGS -> (o as RemoteBuyNow)
                .let {
                    BuyNowSettings(
                        enabled = it.enabled.toFlag(),
                        articles = listOf(
                            BuyNowArticle("dispute_i_changed_my_mind", it.helpcenterArticleIds?.disputeIChangedMyMind.orEmpty()),
                            BuyNowArticle("dispute_item_damaged", it.helpcenterArticleIds?.disputeItemDamaged.orEmpty()),
                            BuyNowArticle("dispute_item_not_as_described", it.helpcenterArticleIds?.disputeItemNotAsDescribed.orEmpty()),
                            BuyNowArticle("dispute_item_not_received", it.helpcenterArticleIds?.disputeItemNotReceived.orEmpty()),
                            BuyNowArticle("kyc_tier_2", it.helpcenterArticleIds?.kycTier2.orEmpty()),
                            BuyNowArticle("payout_failed", it.helpcenterArticleIds?.payoutFailed.orEmpty()),
                            BuyNowArticle("wallet_pending_balance", it.helpcenterArticleIds?.walletPendingBalance.orEmpty()),
                            BuyNowArticle("wallet_setup", it.helpcenterArticleIds?.walletSetup.orEmpty())
                        ),
                        deliveryAddressCountries = it.deliveryAddressCountries.orEmpty()
                    )
                }

            // A new random UUID is generated on every call, so mapping the same remote alert twice
            // produces two alerts with different ids.
            TYPE_ACTIVITY_ALERT -> (o as RemoteActivityAlert)
                .let {
                    ActivityAlert(
                        java.util.UUID.randomUUID().toString(),
                        title = it.title.orEmpty(),
                        body = it.body.orEmpty(),
                        activity = it.activity.orEmpty(),
                        params = it.activityParams.orEmpty()
                    )
                }
            // Each channel value is converted through toChannelFlag, which is an import alias of
            // orTrue.
            TYPE_CHANNELS -> (o as RemoteChannels)
                .let {
                    Channels(
                        notification = it.notification.toChannelFlag(),
                        email = it.email.toChannelFlag()
                    )
                }

            // The remote key becomes the id and desc becomes the description, each defaulting to
            // an empty string.
            TYPE_AVAILABLE_CONDITION -> (o as RemoteAvailableCondition)
                .let {
                    AvailableCondition(
                        id = it.key.orEmpty(),
                        label = it.label.orEmpty(),
                        description = it.desc.orEmpty()
                    )
                }

            // All five style attributes default to empty strings, so a partly filled style still
            // maps.
            TYPE_STYLE -> (o as RemoteStyle)
                .let {
                    Style(
                        note = it.note.orEmpty(),
                        color = it.color.orEmpty(),
                        backgroundColor = it.backgroundColor.orEmpty(),
                        size = it.size.orEmpty(),
                        variant = it.variant.orEmpty()
                    )
                }

            // Expects a Pair of a Context and a NotificationData. The cast precedence makes each
            // element cast separately before the pair is rebuilt for destructuring.
            TYPE_VIEW_INTENT -> {
                o as Pair<*, *>
                val (context, data) = o.first as Context to o.second as NotificationData
                Intent(context, MainActivity::class.java).apply {
                    // Using the notification id as the action makes intents for different
                    // notifications unequal under Intent.filterEquals, which compares actions.
                    action = data.id.toString()
                    // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes
                    // the existing task so MainActivity starts fresh.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The whole notification data travels as an extra under the key
                    // "notification_data" for MainActivity to read.
                    putExtra("notification_data", data)
                }
            }

            else -> {
                // Reached for every type code not matched above, so an unknown code is treated as
                // a carousel and fails with ClassCastException unless the input is a
                // CarouselComponentDiscoverItem.
                o as CarouselComponentDiscoverItem
                CarouselComponent(
                    o.componentTitle,
                    o.subtitle,
                    o.titleBadges,
                    o.cta,
                    o.items,
                    o.template,
                    o.style,
                    o.actionCardType
                )
            }
        }
    }

    /**
     * Both flags are converted through toFlag, an import alias of orFalse, while the shipping
     * price is copied unchanged.
     */
    fun toSellingOptions(objectToMap: RemoteSellingOptions) =
        SellingOptions(
            objectToMap.collection.toFlag(),
            objectToMap.transaction.toFlag(),
            objectToMap.shippingPrice
        )

    /**
     * Codes run from 0 to 28 without gaps and each selects one branch of map. The carousel
     * conversion has no code of its own and is reached by any other value.
     */
    companion object {
        const val TYPE_REVIEW_LABEL = 0
        const val TYPE_ANCHOR_SHIPPING = 1
        const val TYPE_SHIPPING_NUMBER = 2
        const val TYPE_ZALSALOR_PRICE = 3
        const val TYPE_ZALSALOR_SUMMARY = 4
        const val TYPE_ZALSALOR_TRANSACTION = 5
        const val TYPE_KG_UNIT_PLURALS = 6
        const val TYPE_KG = 7
        const val TYPE_SELLING_OPTIONS = 8
        const val TYPE_BALANCE = 9
        const val TYPE_HELPCENTER = 10
        const val TYPE_VALID_COUNTRY = 11
        const val TYPE_BUYNOW_ARTICLE_ID = 12
        const val TYPE_VIEW_INTENT = 13

        const val TYPE_INPUTGROUPLIST = 14
        const val TYPE_ACTIVITY_ALERT = 15
        const val TYPE_ADDRESS = 16
        const val TYPE_SUGGESTED_ADDRESS = 17
        const val TYPE_ADYEN_PAYMENT_METHODS = 18
        const val TYPE_AVAILABLE_CONDITION = 19
        const val TYPE_BILLING = 20
        const val TYPE_BUBBLE = 21
        const val TYPE_BUY_NOW_SETTINGS = 22
        const val TYPE_CHANNELS = 23
        const val TYPE_STYLE = 24
        const val TYPE_CONTEXTUAL_MENU = 25
        const val TYPE_COORDINATE = 26
        const val TYPE_AD_COMPONENT = 27
        const val TYPE_BANNER_COMPONENT = 28
    }
}
