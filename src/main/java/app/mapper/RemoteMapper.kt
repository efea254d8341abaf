/*
 * Converts network entities into app domain entities, and for kinds 18 and 19 converts domain
 * shipping data into request entities. Each instance performs one conversion, picked by its
 * integer kind. Every branch casts its input and its delegate to the types it expects, fills
 * defaults for missing fields, and hands nested parts to the delegate mapper. For some kinds that
 * delegate is another RemoteMapper, so instances must be wired with the kind that produces the
 * nested type. Product conversion recurses through nested products without any delegate.
 */
package app.mapper

import app.badge.BusinessBadgeMapper
import app.bridge.ActionRouter
import app.compat.formatCurrencyOrDefault
import app.compat.orFalse
import app.compat.orZero
import app.compat.unboxInt
import app.compat.unboxLong
import app.delivery.DeliveryItemSwitchMapper
import app.mapper2.ActionCardComponentMapper
import app.mapper2.BannerComponentMapper
import app.mapper2.CardMapper
import app.mapper2.FbsButtonMapper
import app.mapper2.FilterUiMapper
import app.mapper2.IapMapper
import app.mapper2.PremiumBadgeMapper
import app.mapper2.RemoteEntityMapper
import app.mapper2.RemoteEntityMapper2
import app.mapper2.RemoteItemMapper
import app.mapper2.SelectListItemMapper
import app.mapper2.ShareOptionsMapper
import app.mapper2.StoreFeatureMapper
import app.mapper2.UserMapper
import app.requests.RemoteItemContainer
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.DeliveryOptionsContent
import com.peldarex.android.core.common.entity.FilterUi
import com.peldarex.android.core.common.entity.OpeningHoursDayInfo
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.SavedSearchDict
import com.peldarex.android.core.common.entity.SavedSearchUi
import com.peldarex.android.core.common.entity.ShopTimeInterval
import com.peldarex.android.core.common.entity.StoredCard
import com.peldarex.android.core.common.entity.StoredPaymentMethods
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.HardcodedBannerComponent
import com.peldarex.android.core.common.entity.component.SelectListComponent
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.common.entity.ralrozo.ShareBarSpec
import com.peldarex.android.core.common.entity.iap.Feature
import com.peldarex.android.core.common.entity.iap.FeatureInfo
import com.peldarex.android.core.common.entity.iap.Header
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPStore
import com.peldarex.android.core.common.entity.iap.PremiumBadge
import com.peldarex.android.core.common.entity.iap.ProductType
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import com.peldarex.android.core.common.entity.iap.StoreFeature
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.Bubble
import com.peldarex.android.core.common.entity.item.CancelMessage
import com.peldarex.android.core.common.entity.item.CancelReason
import com.peldarex.android.core.common.entity.item.Carousel
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ItemCondition
import com.peldarex.android.core.common.entity.item.OfferPriceFeedback
import com.peldarex.android.core.common.entity.item.Review
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.Validation
import com.peldarex.android.core.common.entity.zalsaLor.MaxDimensions
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSender
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorShipping
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.core.common.entity.wallet.Amount
import com.peldarex.android.core.common.entity.wallet.AmountStyle
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.common.entity.wallet.WalletBalance
import com.peldarex.android.core.network.entity.RemoteCarousel
import com.peldarex.android.core.network.entity.RemoteFeature
import com.peldarex.android.core.network.entity.RemoteFloatingBottomSheet
import com.peldarex.android.core.network.entity.RemoteHeader
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemCondition
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.RemoteOfferPriceFeedback
import com.peldarex.android.core.network.entity.RemoteOpeningHours
import com.peldarex.android.core.network.entity.RemotePaymentMethods
import com.peldarex.android.core.network.entity.RemoteRequiredIAP
import com.peldarex.android.core.network.entity.RemoteReview
import com.peldarex.android.core.network.entity.RemoteSavedSearchContainer
import com.peldarex.android.core.network.entity.RemoteSavedSearchDict
import com.peldarex.android.core.network.entity.RemoteSavedSearchUi
import com.peldarex.android.core.network.entity.RemoteValidation
import com.peldarex.android.core.network.entity.wallet.RemoteWalletBalance
import com.peldarex.android.core.network.entity.business_badges.RemoteBusinessBadge
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelReason
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteHardcodedBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteSelectListComponent
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryOptionsContent
import com.peldarex.android.core.network.entity.iap.RemoteProductContainer
import com.peldarex.android.core.network.entity.iap.RemoteProductGroupContainer
import com.peldarex.android.core.network.entity.iap.RemoteStoreContainer
import com.peldarex.android.core.network.entity.ping.RemoteShareBarSpec
import com.peldarex.android.core.network.entity.zalsaLor.RemoteMaxDimensions
import com.peldarex.android.core.network.entity.wallet.RemoteAmount
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorAddress
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorSender
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorShipping
import java.text.DecimalFormat
import java.text.Format
import java.util.Currency

// `kind` selects which mapping this instance performs; `delegate` is the helper that mapping needs.
class RemoteMapper(
    val delegate: Any,
    val kind: Int
) : Mapper<Any?, Any?> {

    /**
     * Secondary constructor that builds the carousel mapping (kind 6), with the item mapper as the
     * delegate that converts each carousel entry.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(actionRouter: ActionRouter, itemMapper: RemoteItemMapper) : this(itemMapper, 6)

    /**
     * Each branch casts objectToMap and delegate with unchecked `as` casts. A mismatch between the
     * kind and the actual input or delegate type throws ClassCastException at call time rather
     * than returning null. The result is typed Any?, so callers cast it to the entity type of the
     * kind they built.
     */
    override fun map(objectToMap: Any?): Any? = when (kind) {
        // Review mapping: the delegate must be a UserMapper.
        0 -> {
            val review = objectToMap as RemoteReview
            // The nullable boxed rating is unwrapped with the project helper unboxInt before it is
            // stored.
            val value = review.value.unboxInt()
            // Copied into a local so the null check below smart-casts it.
            val remoteUser = review.user
            // The user mapper takes a container, so the remote user is wrapped with a null first
            // argument.
            val user = if (remoteUser != null) {
                (delegate as UserMapper).map(RemoteUserContainer(null, remoteUser)) as User
            } else {
                // A review without a user still gets an empty default User, so the result never
                // holds a null user.
                User()
            }
            Review(
                value,
                user,
                review.review ?: ""
            )
        }
        // Maximum-dimensions mapping: the delegate must be an EntityMapper, which converts each
        // raw dimension before formatting.
        1 -> {
            val dimensions = objectToMap as RemoteMaxDimensions
            // The pattern keeps at most one fraction digit and drops a trailing zero, so 12.36
            // prints as "12.4" and 30.0 as "30". Rounding follows DecimalFormat's default
            // HALF_EVEN mode.
            val format: Format = DecimalFormat("###.#")
            // A missing label becomes empty, so the text then starts with " : ".
            val label = dimensions.label ?: ""
            val mapper = delegate as EntityMapper
            // The converted value is passed to Format.format, which accepts the Number the mapper
            // returns.
            val width = format.format(mapper.map(dimensions.width))
            // The text shows the width first, then the value from the height field, then the value
            // from the depth field.
            val length = format.format(mapper.map(dimensions.height))
            val height = format.format(mapper.map(dimensions.depth))
            // The raw fields default to 0 when absent, while formattedText uses the converted
            // values. For example, label "Box" with converted values 30, 20 and 10.5 gives "Box :
            // 30 cm x 20 cm x 10.5 cm".
            MaxDimensions(
                label = label,
                width = dimensions.width ?: 0,
                height = dimensions.height ?: 0,
                depth = dimensions.depth ?: 0,
                formattedText = "$label : $width cm x $length cm x $height cm"
            )
        }
        // Transfer-item mapping: the result is a fresh TransferItem that takes only the selling
        // options from the remote item.
        2 -> {
            val remoteItem = objectToMap as RemoteItem
            val item = TransferItem()
            // Without selling options the tag keeps whatever default TransferItem gives it.
            remoteItem.sellingOptions?.let {
                // The EntityMapper delegate converts the options, and the result is stored on the
                // item's selected selling options.
                item.selectedSellingOptions.tag = (delegate as EntityMapper).toSellingOptions(it)
            }
            item
        }
        // Amount mapping: the delegate must be a java.util.Currency, whose ISO code is the
        // fallback when the amount carries no currency.
        3 -> {
            // The cast allows null, so a missing amount still yields an Amount built from a zero
            // value and the fallback currency.
            val amount = objectToMap as RemoteAmount?
            val value = amount?.value.orZero()
            // Passed to formatCurrencyOrDefault together with the fallback code from the delegate
            // Currency.
            val currency = amount?.currency
            val currencyCode = (delegate as Currency).currencyCode
            // Only "solid" and "outline" are recognised. Any other string, and a missing style,
            // fall back to SOLID.
            Amount(
                formatCurrencyOrDefault(value, currency, currencyCode),
                when (amount?.style ?: "") {
                    "solid" -> AmountStyle.SOLID
                    "outline" -> AmountStyle.OUTLINE
                    else -> AmountStyle.SOLID
                }
            )
        }
        // Wallet mapping: a missing enabled flag counts as false. A missing balance stays null
        // instead of being defaulted.
        4 -> {
            val walletBalance = objectToMap as RemoteWalletBalance
            WalletBalance(
                walletEnabled = walletBalance.walletEnabled.orFalse(),
                balance = walletBalance.balance?.let { (delegate as EntityMapper).map(it) as Balance }
            )
        }
        // Ad mapping: componentData is read without a null check. The delegate converts only the
        // optional fallback card.
        5 -> {
            // The input must be a RemoteAdComponent. Any other type makes this cast throw.
            val remoteData = (objectToMap as RemoteAdComponent).componentData
            // The ad unit is appended to a fixed prefix, so "home" becomes "/NETWORK_CODE/home"
            // and a missing unit becomes "/NETWORK_CODE/". Missing keyword and URL lists become
            // empty lists.
            AdComponent(
                adType = remoteData.adType.orEmpty(),
                adSizesPreset = remoteData.adSizesPreset.orEmpty(),
                adUnit = "/NETWORK_CODE/${remoteData.adUnit.orEmpty()}",
                keywords = remoteData.keywords ?: emptyList(),
                contentUrls = remoteData.contentUrls ?: emptyList(),
                fallback = remoteData.fallback?.let { (delegate as ActionCardComponentMapper).map(it) as ActionCardComponent }
            )
        }
        // Carousel mapping: each entry is wrapped in a RemoteItemContainer for the item mapper.
        6 -> {
            // A missing list gives no items.
            val carousel = objectToMap as RemoteCarousel
            // The see-all button is shown whenever a cta object exists, even if its label is
            // missing and the button text is empty. The actions come from the cta action, which
            // may be null.
            Carousel(
                style = carousel.style.orEmpty(),
                carouselType = carousel.carouselType.orEmpty(),
                label = carousel.label.orEmpty(),
                items = carousel.list?.map { (delegate as RemoteItemMapper).map(RemoteItemContainer(remoteItem = it)) as Item } ?: emptyList(),
                showSeeAllButton = carousel.cta != null,
                seeAllButtonText = carousel.cta?.label.orEmpty(),
                actions = ActionRouter.parseActionsFromUrl(
                    carousel.cta?.action
                )
            )
        }
        // Select-list mapping: title and list are read straight from componentData. Each entry
        // goes through the SelectListItemMapper delegate.
        7 -> {
            val component = objectToMap as RemoteSelectListComponent
            SelectListComponent(
                title = component.componentData.title,
                items = component.componentData.list.map { (delegate as SelectListItemMapper).map(it) as SelectListItem }
            )
        }
        // Cta mapping: all fields are copied as they are. Only the optional icon is converted by
        // the RemoteEntityMapper delegate into an image asset.
        8 -> {
            val cta = objectToMap as RemoteItemCta
            Cta(
                activityId = cta.activity,
                iconId = cta.iconId,
                style = cta.style,
                text = cta.text,
                email = cta.email,
                phoneNumber = cta.phoneNumber,
                icon = cta.icon?.let { (delegate as RemoteEntityMapper).map(it) as ImageAssetDTO }
            )
        }
        // Feature mapping: kind 20 relies on this branch through a RemoteMapper delegate. Title
        // and description default to empty, and info stays null when absent.
        9 -> {
            val feature = objectToMap as RemoteFeature
            Feature(
                title = feature.title.orEmpty(),
                description = feature.description.orEmpty(),
                info = feature.info
                    ?.let { (delegate as RemoteEntityMapper).map(it) as FeatureInfo }
            )
        }
        // Bottom-sheet mapping: title, icon, body and hidable are copied unchanged. A missing
        // button list becomes empty.
        10 -> {
            val sheet = objectToMap as RemoteFloatingBottomSheet
            FloatingBottomSheet(
                title = sheet.title,
                iconId = sheet.iconId,
                body = sheet.body,
                buttons = sheet.buttons?.map { (delegate as FbsButtonMapper).map(it) as FBSButton } ?: emptyList(),
                hidable = sheet.hidable
            )
        }
        // Hardcoded-banner mapping: each banner's data is wrapped in a RemoteBannerComponent with
        // an empty first argument, so that the banner mapper's input type is reused.
        11 -> {
            val component = objectToMap as RemoteHardcodedBannerComponent
            // Both banners go through the same BannerComponentMapper delegate.
            val mapper = delegate as BannerComponentMapper
            HardcodedBannerComponent(
                contentId = component.componentData.contentId.orEmpty(),
                banner1 = mapper.map(RemoteBannerComponent("", component.componentData.banner1)) as BannerComponent,
                banner2 = mapper.map(RemoteBannerComponent("", component.componentData.banner2)) as BannerComponent
            )
        }
        // IAP header mapping: missing text fields become empty strings. Missing badges give an
        // empty list, and present badges are converted by the PremiumBadgeMapper delegate.
        12 -> {
            val header = objectToMap as RemoteHeader
            Header(
                header.title ?: "",
                header.subtitle ?: "",
                header.expiration ?: "",
                header.renewal ?: "",
                header.credits ?: "",
                (header.availableBadges ?: emptyList()).map { (delegate as PremiumBadgeMapper).map(it) as PremiumBadge }
            )
        }
        // Product mapping needs no delegate at the top level; the StoreFeatureMapper delegate is
        // used only for product features inside mapProduct.
        13 -> mapProduct(objectToMap as RemoteProductContainer)
        // Store mapping: the store's product type is attached to every group so the IapMapper
        // delegate knows which product kind the group holds.
        14 -> {
            val container = objectToMap as RemoteStoreContainer
            val remoteStore = container.remoteStore
            val productType = container.productType
            IAPStore(
                remoteStore.groups?.map {
                    (delegate as IapMapper).map(RemoteProductGroupContainer(it, productType)) as IAPProductGroup
                } ?: emptyList()
            )
        }
        // Condition mapping: missing available conditions and excluded categories both become
        // empty lists.
        15 -> {
            val condition = objectToMap as RemoteItemCondition
            ItemCondition(
                availableConditions = condition.availableConditions?.map { (delegate as EntityMapper).map(it) as AvailableCondition } ?: emptyList(),
                excludedCategories = condition.excludedCategories ?: emptyList()
            )
        }
        // Offer-price feedback: the default bubble and the bubble list go through the same
        // EntityMapper delegate.
        16 -> {
            val feedback = objectToMap as RemoteOfferPriceFeedback
            val mapper = delegate as EntityMapper
            // A missing default bubble stays null.
            val bubble = feedback.defaultBubble?.let { mapper.map(it) as Bubble }
            // The minimum valid price is passed through unchanged.
            val minValidPrice = feedback.minValidPrice
            // Unlike most lists in this mapper, a missing bubbles list stays null instead of
            // becoming empty.
            OfferPriceFeedback(
                bubble,
                minValidPrice,
                feedback.bubbles?.map { mapper.map(it) as Bubble }
            )
        }
        // Opening-hours mapping: the day bounds are unboxed, and the time intervals go through the
        // RemoteEntityMapper2 delegate.
        17 -> {
            val hours = objectToMap as RemoteOpeningHours
            OpeningHoursDayInfo(
                hours.dayFrom.unboxInt(),
                hours.dayTo.unboxInt(),
                hours.hours?.map { (delegate as RemoteEntityMapper2).map(it) as ShopTimeInterval } ?: emptyList()
            )
        }
        // Reverse direction: a domain sender becomes a request sender. Kind 19 uses this branch
        // through a RemoteMapper delegate.
        18 -> {
            // Name, company, phone and email are copied unchanged. Only the address is converted,
            // by the RemoteEntityMapper delegate.
            val sender = objectToMap as ZalsaLorSender
            RemoteZalsaLorSender(
                sender.name,
                sender.companyName,
                sender.phone,
                sender.email,
                (delegate as RemoteEntityMapper).map(sender.address) as RemoteZalsaLorAddress
            )
        }
        // Shipping request mapping: the delegate must be a RemoteMapper built with kind 18. Any
        // other kind would cast the sender wrongly and throw.
        19 -> {
            // The service, weight-range and package-format ids are copied unchanged.
            val shipping = objectToMap as ZalsaLorShipping
            RemoteZalsaLorShipping(
                (delegate as RemoteMapper).map(shipping.sender) as RemoteZalsaLorSender,
                shipping.shippingServiceId,
                shipping.weightRangeId,
                shipping.packageFormatId
            )
        }
        // Required-IAP mapping: the delegate must be a RemoteMapper built with kind 9 so that each
        // remote feature becomes a Feature.
        20 -> {
            // The package name is a fixed string literal. A missing feature list becomes empty.
            val iap = objectToMap as RemoteRequiredIAP
            RequiredIAP(
                packageName = "com.example.app",
                requiredIap = iap.requiredIap.orEmpty(),
                features = iap.features?.map { (delegate as RemoteMapper).map(it) as Feature } ?: emptyList()
            )
        }
        // Saved-search container mapping: the delegate is the RemoteEntityMapper of this package,
        // named in full to tell it apart from the imported app.mapper2 class of the same name.
        21 -> {
            val container = objectToMap as RemoteSavedSearchContainer
            // A missing exists flag counts as false.
            val exists = container.exists.orFalse()
            val savedSearch = container.savedSearch
            SavedSearchContainer(
                exists,
                if (savedSearch != null) {
                    (delegate as app.mapper.RemoteEntityMapper).map(savedSearch) as SavedSearch
                } else {
                    // A container without a saved search gets a default SavedSearch, so the field
                    // is never null.
                    SavedSearch()
                }
            )
        }
        // Saved-search dictionary mapping: kind 23 relies on this branch. Missing badge and
        // summary become empty, and missing filters an empty list.
        22 -> {
            val dict = objectToMap as RemoteSavedSearchDict
            SavedSearchDict(
                dict.badge.orEmpty(),
                dict.filters?.map { (delegate as FilterUiMapper).map(it) as FilterUi } ?: emptyList(),
                dict.filtersSummary.orEmpty()
            )
        }
        // Saved-search UI mapping: the delegate must be a RemoteMapper built with kind 22.
        23 -> {
            val ui = objectToMap as RemoteSavedSearchUi
            // The action URL is parsed into actions even when it is null.
            val actions = ActionRouter.parseActionsFromUrl(ui.action)
            // Copied into a local so the null check below smart-casts it.
            val dict = ui.dict
            SavedSearchUi(
                actions,
                if (dict != null) {
                    (delegate as RemoteMapper).map(dict) as SavedSearchDict
                } else {
                    // A missing dictionary gets a default SavedSearchDict rather than null.
                    SavedSearchDict()
                }
            )
        }
        // Share-bar mapping: the input is a Pair whose first element is a nullable platform string
        // and whose second is the remote spec.
        24 -> {
            val pair = objectToMap as Pair<*, *>
            // The platform is forwarded with the platform list as a new Pair to the
            // ShareOptionsMapper delegate.
            val platform = pair.first as String?
            val remoteOptions = pair.second as RemoteShareBarSpec
            // A missing title becomes empty.
            val title = remoteOptions.title.orEmpty()
            // shareOptions stays null when the spec lists no platforms.
            ShareBarSpec(
                shareOptions = remoteOptions.platforms?.let { (delegate as ShareOptionsMapper).map(Pair(platform, it)) as ShareOptions },
                title = title
            )
        }
        // Payment-methods mapping: a missing card list gives an empty list. Each card goes through
        // the CardMapper delegate.
        25 -> {
            val methods = objectToMap as RemotePaymentMethods
            StoredPaymentMethods(
                (methods.cards ?: emptyList()).map { (delegate as CardMapper).map(it) as StoredCard }
            )
        }
        // Validation mapping: the delegate must be a RemoteMapper built with kind 16 so that the
        // offer becomes an OfferPriceFeedback. A missing offer stays null.
        26 -> {
            val validation = objectToMap as RemoteValidation
            Validation(
                validation.offer?.let { (delegate as RemoteMapper).map(it) as OfferPriceFeedback }
            )
        }
        // Badge-list mapping: the input is a whole list, and each element is cast and converted by
        // the BusinessBadgeMapper delegate. The result is a plain List of BusinessBadge.
        27 -> (objectToMap as List<*>).map {
            (delegate as BusinessBadgeMapper).map(it as RemoteBusinessBadge) as BusinessBadge
        }
        // Cancel-reason mapping: missing reason and text become empty strings.
        28 -> {
            val reason = objectToMap as RemoteCancelReason
            // Copied into a local so the null check below smart-casts it.
            val message = reason.message
            CancelReason(
                reason.reason ?: "",
                reason.text ?: "",
                if (message != null) {
                    (delegate as RemoteEntityMapper2).map(message) as CancelMessage
                } else {
                    // A missing message gets a default CancelMessage, so the field is never null.
                    CancelMessage()
                }
            )
        }
        else -> {
            // Every kind outside 0 to 28, including negative values, lands here and expects
            // delivery-options content.
            val content = objectToMap as RemoteDeliveryOptionsContent
            // Missing texts become empty. Options go through the DeliveryItemSwitchMapper
            // delegate, and a missing options list becomes empty.
            DeliveryOptionsContent(
                title = content.title.orEmpty(),
                description = content.description.orEmpty(),
                ctaText = content.ctaText.orEmpty(),
                options = content.options
                    ?.map { (delegate as DeliveryItemSwitchMapper).map(it) as DeliveryItem }
                    ?: emptyList()
            )
        }
    }

    /**
     * Builds an IAPProduct from the container's remote product and product type. It recurses into
     * nested products, giving each child its parent's product type. Recursion depth therefore
     * equals the nesting depth of the response.
     */
    fun mapProduct(objectToMap: RemoteProductContainer): IAPProduct {
        // Nested features need a StoreFeatureMapper delegate, so that is the delegate this
        // instance must carry whenever products have features.
        val remoteProduct = objectToMap.remoteProduct
        return IAPProduct(
            remoteProduct.id.orEmpty(),
            when (objectToMap.productType) {
                // The second constructor argument depends on the product type: the remote type for
                // MAIN and the product id for ITEM.
                ProductType.MAIN -> remoteProduct.type.orEmpty()
                ProductType.ITEM -> remoteProduct.id.orEmpty()
                // The `when` has no else branch, so it covers every ProductType constant;
                // SUBSCRIPTION products get an empty string here.
                ProductType.SUBSCRIPTION -> ""
            },
            remoteProduct.label.orEmpty(),
            remoteProduct.discountBase,
            remoteProduct.default.orFalse(),
            remoteProduct.iconId,
            remoteProduct.dict?.title,
            remoteProduct.dict?.description,
            remoteProduct.dict?.trialDuration.orEmpty(),
            remoteProduct.dict?.trialTitle.orEmpty(),
            remoteProduct.dict?.trialDescription.orEmpty(),
            remoteProduct.dict?.featureLabel,
            remoteProduct.displayType.orEmpty(),
            remoteProduct.unit,
            remoteProduct.units.unboxLong(),
            remoteProduct.durationUnits.unboxLong(),
            remoteProduct.theme,
            remoteProduct.badge,
            "com.example.app",
            (remoteProduct.products ?: emptyList()).toMutableList()
                .map { mapProduct(RemoteProductContainer(it, objectToMap.productType)) },
            (remoteProduct.features ?: emptyList()).toMutableList()
                .map { (delegate as StoreFeatureMapper).map(it) as StoreFeature }
        )
    }

}
