/*
 * Maps either a checkout response or the app settings into domain objects, and the kind fixed at
 * construction chooses between them. The same seven mappers serve both paths in different roles,
 * so an instance has to be given the mappers its kind needs. Checkout mapping gathers the item,
 * payment summary, optional payment method and address, vouchers, buyer protection texts, banner
 * and help center. Settings mapping copies most fields unchanged and converts only the nested
 * ones. Input of the wrong type for the kind throws ClassCastException.
 */
package app.mapper2

import app.requests.RemoteCheckoutContainer
import app.requests.RemoteItemContainer
import app.resources5.Mapper
import app.compat.ViewUtils2 as UiDictUtils
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AdyenPaymentMethod
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.Helpcenter
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ItemCondition
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.common.entity.settings.BankAccountSettings as BankAccount
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.Settings
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.common.entity.settings.ValidCountry
import com.peldarex.android.core.network.entity.RemoteSettings

/**
 * kind never changes after construction, so each map call on an instance takes the same path.
 */
class CheckoutSettingsMapper(
    // Each mapper is used by both kinds; its use for Settings is noted beside it
    val itemMapper: Mapper<Any, Any>, // Settings: default location
    val summaryMapper: Mapper<Any, Any>, // Settings: feature flags
    val adyenMapper: Mapper<Any, Any>, // Settings: shipping settings
    val addressMapper: Mapper<Any, Any>, // Settings: valid bank accounts
    val voucherMapper: Mapper<Any, Any>, // Settings: valid countries
    val bannerMapper: Mapper<Any, Any>, // Settings: buy now
    val conditionMapper: Mapper<Any, Any>, // Checkout: help center, Settings: item condition
    val kind: Int
) : Mapper<Any, Any> {

    /**
     * Returns Any because the result is a Checkout or a Settings depending on kind; callers must
     * cast it to the type their kind produces.
     */
    override fun map(objectToMap: Any): Any {
        when (kind) {
            KIND_CHECKOUT -> {
                val data = objectToMap as RemoteCheckoutContainer
                return mapCheckout(data)
            }
            else -> {
                val data = objectToMap as RemoteSettings
                return mapSettings(data)
            }
        }
    }

    /**
     * Builds the Checkout from the checkout body plus the container's UI parts, banners and
     * dictionary, which sit beside the checkout rather than inside it.
     */
    private fun mapCheckout(container: RemoteCheckoutContainer): Checkout {
        val checkout = container.remoteCheckout
        // The item is mapped without banners. The checkout's own banner is picked separately
        // below from container.remoteUiBanners.
        val jsonItem = RemoteItemContainer(
            remoteItem = checkout.item,
            opaqueData = container.opaqueData,
            uiDict = container.uiDict,
            uiItemCtas = container.uiItemCtas,
            uiOfferSheet = container.uiOfferSheet,
            uiValidation = container.uiValidation
        )
        // The container's opaque data, dictionary, item calls to action, offer sheet and
        // validation are carried into the item container, so itemMapper sees them together with
        // the item.
        val item: Item = itemMapper.map(jsonItem) as Item

        val paymentSummary: PaymentSummary = summaryMapper.map(checkout.paymentSummary) as PaymentSummary

        // The payment method is optional. Without adyen data it stays null, and the payment amount
        // below falls back to 0.
        val adyenMethod: AdyenPaymentMethod? =
            checkout.adyen?.let { adyenMapper.map(it) as AdyenPaymentMethod }

        val address: Address? =
            checkout.defaultAddress?.let { addressMapper.map(it) as Address }

        // canSuggestAddress is passed on as nullable, while the next three flags are turned into
        // plain booleans by UiDictUtils.isTrue.
        val canSuggestAddress: Boolean? = checkout.canSuggestAddress
        val canSavePaymentMethods: Boolean = UiDictUtils.isTrue(checkout.canSavePaymentMethods)
        val canApplyVouchers: Boolean = UiDictUtils.isTrue(checkout.canApplyVouchers)
        val voucherListEnabled: Boolean = UiDictUtils.isTrue(checkout.voucherListEnabled)

        // A missing voucher list gives an empty list, so vouchers is never null. Vouchers that are
        // present keep their remote order.
        var vouchers: List<Voucher> = emptyList()
        val userVouchers = checkout.userVouchers
        if(userVouchers != null) {
            vouchers = userVouchers.map { voucher ->
                voucherMapper.map(voucher) as Voucher
            }
        }

        val appliedVoucherCode: String? = checkout.appliedVoucherCode

        // Both buyer protection texts are looked up in the container's dictionary under fixed keys
        // and passed on exactly as the lookup returns them.
        val buyerProtectionRowText = container.uiDict.get("item.buy_now.buyer_protection.row_headline")
        val buyerProtectionRowDetail = container.uiDict.get("item.buy_now.buyer_protection.row_detail")

        var banner: UiBanner? = null
        // Only the first banner with the other interested user id is mapped, and the loop stops
        // there; with no match, banner stays null.
        for(localBanner in container.remoteUiBanners) {
            if(BANNER_OTHER_INTERESTED == localBanner.id) {
                banner = bannerMapper.map(localBanner) as UiBanner
                break
            }
        }

        // A missing checksum is replaced so that Checkout always receives a non-null string.
        val checksum: String = checkout.checksum ?: ""

        // Amount and currency are read along the same optional path. If adyen or its payment
        // amount is missing, the amount becomes 0 while the currency stays null.
        val paymentAmount: Int = checkout.adyen?.paymentAmount?.value ?: 0
        val currencyCode: String? = checkout.adyen?.paymentAmount?.currency

        val helpcenter: Helpcenter? =
            checkout.helpcenter?.let { conditionMapper.map(it) as Helpcenter }

        // The arguments are positional, so this list must follow the Checkout constructor's
        // parameter order.
        return Checkout(
            item,
            paymentSummary,
            adyenMethod,
            address,
            canSuggestAddress,
            canSavePaymentMethods,
            canApplyVouchers,
            voucherListEnabled,
            vouchers,
            appliedVoucherCode,
            buyerProtectionRowText,
            buyerProtectionRowDetail,
            banner,
            checksum,
            paymentAmount,
            currencyCode,
            helpcenter
        )
    }

    /**
     * Copies each settings field one to one, nullability included. Nested objects are mapped only
     * when present, so a missing one stays null rather than becoming a default.
     */
    private fun mapSettings(s: RemoteSettings): Settings {
        val adsDsFilteredOffset: Int? = s.adsDsFilteredOffset

        val adsDsFilteredShoppingCardOffset: Int? = s.adsDsFilteredShoppingCardOffset

        val adsDsOffset: Int? = s.adsDsOffset

        val adsDsRepeat: Int? = s.adsDsRepeat

        val adsDsShoppingCardEnabled: Boolean? = s.adsDsShoppingCardEnabled

        val adsDsShoppingCardOffset: Int? = s.adsDsShoppingCardOffset

        val adsDsShoppingCardRepeat: Int? = s.adsDsShoppingCardRepeat

        val adsHide: Boolean? = s.adsHide

        val adsTestGroup: String? = s.adsTestGroup

        val allowExtendedCarFiltering: Boolean? = s.allowExtendedCarFiltering

        val allowManualLocation: Boolean? = s.allowManualLocation

        val allowProfessionalCarFiltering: Boolean? = s.allowProfessionalCarFiltering

        val allowSetTermsUrl: Boolean? = s.allowSetTermsUrl

        val baseMediaUrl: String? = s.baseMediaUrl

        val buyNow: BuyNowSettings? =
            s.buyNow?.let { bannerMapper.map(it) as BuyNowSettings }

        val carSellScreen: String? = s.carSellScreen

        val countryCode: String? = s.countryCode

        val defaultLoc: List<Double>? = s.defaultLoc

        // defaultLoc is kept as the raw list of numbers, while defaultLocation is mapped into a
        // Location; both are passed on.
        val defaultLocation: Location? =
            s.defaultLocation?.let { itemMapper.map(it) as Location }

        val fbBirthdayPerm: Boolean? = s.fbBirthdayPerm

        val featureFlags: FeatureFlags? =
            s.featureFlags?.let { summaryMapper.map(it) as FeatureFlags }

        val geoAutocompleteService: String? = s.geoAutocompleteService

        val iapCardButtonDesign: String? = s.iapCardButtonDesign

        val imageLoadingMonitoringEnabled: Boolean? = s.imageLoadingMonitoringEnabled

        val itemBannerAdEnabled: Boolean? = s.itemBannerAdEnabled

        val itemCondition: ItemCondition? =
            s.itemCondition?.let { conditionMapper.map(it) as ItemCondition }

        val itemDescriptionCharacterLimit: Int? = s.itemDescriptionCharacterLimit

        val itemMixedAdPosition: String? = s.itemMixedAdPosition

        val keepFiltersOnSearchScroll: Boolean? = s.keepFiltersOnSearchScroll

        val listingSubscription: Boolean? = s.listingSubscription

        val maxFreeImagesPerCategory: Map<String, Int>? = s.maxFreeImagesPerCategory

        val maxFreeImagesPerItem: Int? = s.maxFreeImagesPerItem

        val maxImagesPerCategory: Map<String, Int>? = s.maxImagesPerCategory

        val maxImagesPerItem: Int? = s.maxImagesPerItem

        val personalisedAdsConsentRequired: Boolean? = s.personalisedAdsConsentRequired

        val personalisedAdsDefault: Boolean? = s.personalisedAdsDefault

        val phototipsValueProposition: Boolean? = s.phototipsValueProposition

        val proSellerWindowType: String? = s.proSellerWindowType

        // Stays null when the remote settings carry no shipping settings.
        var shippingSettings: ShippingSettings? = null
        val remoteShippingSettings = s.shippingSettings
        if(remoteShippingSettings != null) {
            shippingSettings = adyenMapper.map(remoteShippingSettings) as ShippingSettings
        }

        val showDeliveryOptionsUi: Boolean? = s.showDeliveryOptionsUi

        val ralriVioSlideDuration: Int? = s.ralriVioSlideDuration

        val ralriVioAdDuration: Int? = s.ralriVioAdDuration

        val understitialEnabled: Boolean? = s.understitialEnabled

        // A missing map stays null instead of becoming empty. Otherwise a new HashMap is filled
        // under the same keys with mapped values, so two remote entries give two mapped entries.
        var validBankAccounts: HashMap<String, BankAccount>? = null
        val remoteBankAccounts = s.validBankAccounts
        if(remoteBankAccounts != null) {
            validBankAccounts = HashMap()
            for(entry in remoteBankAccounts.entries) {
                validBankAccounts[entry.key] = addressMapper.map(entry.value) as BankAccount
            }
        }

        // The countries keep their remote order and are copied into a mutable list; null stays
        // null.
        var validCountries: MutableList<ValidCountry>? = null
        val remoteValidCountries = s.validCountries
        if(remoteValidCountries != null) {
            validCountries = remoteValidCountries.map { validCountry ->
                voucherMapper.map(validCountry) as ValidCountry
            }.toMutableList()
        }

        // Positional like the Checkout call: the order here must match the Settings constructor,
        // not the order of the locals above.
        return Settings(
            adsDsFilteredOffset,
            adsDsFilteredShoppingCardOffset,
            adsDsOffset,
            adsDsRepeat,
            adsDsShoppingCardEnabled,
            adsDsShoppingCardOffset,
            adsDsShoppingCardRepeat,
            adsHide,
            adsTestGroup,
            allowExtendedCarFiltering,
            allowManualLocation,
            allowProfessionalCarFiltering,
            allowSetTermsUrl,
            baseMediaUrl,
            buyNow,
            carSellScreen,
            countryCode,
            defaultLoc,
            defaultLocation,
            fbBirthdayPerm,
            featureFlags,
            geoAutocompleteService,
            iapCardButtonDesign,
            imageLoadingMonitoringEnabled,
            itemBannerAdEnabled,
            itemCondition,
            itemDescriptionCharacterLimit,
            itemMixedAdPosition,
            keepFiltersOnSearchScroll,
            listingSubscription,
            maxFreeImagesPerCategory,
            maxFreeImagesPerItem,
            maxImagesPerCategory,
            maxImagesPerItem,
            personalisedAdsConsentRequired,
            personalisedAdsDefault,
            phototipsValueProposition,
            proSellerWindowType,
            shippingSettings,
            showDeliveryOptionsUi,
            ralriVioSlideDuration,
            ralriVioAdDuration,
            understitialEnabled,
            validBankAccounts,
            validCountries
        )
    }

    companion object {
        /**
         * Only this value selects checkout mapping; every other kind value maps settings.
         */
        private const val KIND_CHECKOUT: Int = 0
        /**
         * Id of the only container banner that mapCheckout keeps.
         */
        private const val BANNER_OTHER_INTERESTED: String = "other_interested_user"
    }
}
