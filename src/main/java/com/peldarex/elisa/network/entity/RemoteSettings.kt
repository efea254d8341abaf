/*
 * Holds a flat set of optional settings values, each nullable and defaulting to null, so an
 * instance can carry only the values it was given. overrideValues layers a second instance over
 * this one property by property and returns a new instance, so several partial instances can be
 * combined in sequence. When they are chained, the last instance applied decides every property it
 * sets. Values it leaves null fall back to earlier ones. Nested lists, maps and objects are passed
 * along by reference, as data class copy is shallow.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.wallet.RemoteBankAccountSettings
import com.peldarex.elisa.network.entity.wallet.RemoteValidCountry

/**
 * As a data class, equals, hashCode, toString and copy are generated over every constructor
 * property, so any two instances that differ in a single value compare unequal. Because every
 * parameter has a null default, an instance can be built from any subset of properties. A property
 * absent from the input simply stays null rather than failing construction.
 */
data class RemoteSettings(
        val adsDsFilteredOffset: Int? = null,
        val adsDsFilteredShoppingCardOffset: Int? = null,
        val adsDsOffset: Int? = null,
        val adsDsRepeat: Int? = null,
        val adsDsShoppingCardEnabled: Boolean? = null,
        val adsDsShoppingCardOffset: Int? = null,
        val adsDsShoppingCardRepeat: Int? = null,
        val adsHide: Boolean? = null,
        val adsTestGroup: String? = null,
        val adsAppStartVariant: String? = null,
        val allowExtendedCarFiltering: Boolean? = null,
        val allowManualLocation: Boolean? = null,
        val allowProfessionalCarFiltering: Boolean? = null,
        val allowSetTermsUrl: Boolean? = null,
        val baseMediaUrl: String? = null,
        val buyNow: RemoteBuyNow? = null,
        val carSellScreen: String? = null,
        val countryCode: String? = null,
        val defaultLoc: List<Double>? = null,
        val defaultLocation: RemoteLocation? = null,
        val dict: Map<String, String>? = null,
        val fbBirthdayPerm: Boolean? = null,
        val featureFlags: RemoteFeatureFlags? = null,
        val geoAutocompleteService: String? = null,
        val iapCardButtonDesign: String? = null,
        val imageLoadingMonitoringEnabled: Boolean? = null,
        val itemBannerAdEnabled: Boolean? = null,
        val itemCondition: RemoteItemCondition? = null,
        val itemDescriptionCharacterLimit: Int? = null,
        val itemMixedAdPosition: String? = null,
        val keepFiltersOnSearchScroll: Boolean? = null,
        val listingSubscription: Boolean? = null,
        val maxFreeImagesPerCategory: Map<String, Int>? = null,
        val maxFreeImagesPerItem: Int? = null,
        val maxImagesPerCategory: Map<String, Int>? = null,
        val maxImagesPerItem: Int? = null,
        val paypalCheckoutButtonStyle: String? = null,
        val personalisedAdsConsentRequired: Boolean? = null,
        val personalisedAdsDefault: Boolean? = null,
        val phototipsValueProposition: Boolean? = null,
        val proSellerWindowType: String? = null,
        val shippingSettings: List<RemoteShippingSettings>? = null,
        val showListingScreenSecureDeliveryComponent: Boolean? = null,
        val skipTutorial: Boolean? = null,
        val ralriVioSlideDuration: Int? = null,
        val ralriVioAdDuration: Int? = null,
        val understitialEnabled: Boolean? = null,
        val validBankAccounts: Map<String, RemoteBankAccountSettings>? = null,
        val validCountries: List<RemoteValidCountry>? = null
) {

    // Non-null values of [other] win; dict and listingSubscription are always kept from this instance.
    fun overrideValues(other: RemoteSettings?): RemoteSettings {
        // A null other returns this same instance, not a copy. Otherwise the Elvis fallback
        // decides each property on its own. For example, if this.adsDsOffset is 3, an other with
        // adsDsOffset null yields 3, and an other with 5 yields 5. Only null falls back, so an
        // other holding false or 0 does replace a true or nonzero value here. This also means an
        // override can never reset a property back to null; a value once set can only be replaced
        // by another non-null value.
        return other?.let {
            // copy starts from this instance, so any constructor property not named in this
            // argument list keeps this instance's value. That is how dict and listingSubscription
            // survive, and it is also what happens to any new constructor property until a
            // matching line is added here. Collections and maps are replaced wholesale rather than
            // merged. For example, if this.maxImagesPerCategory is {a=5, b=8} and other's is
            // {a=2}, the result is {a=2}, and b is dropped. Likewise a non-null empty list from
            // other, such as shippingSettings, replaces a populated one, since emptiness is not
            // treated as absent.
            copy(
                    adsDsFilteredOffset = other.adsDsFilteredOffset ?: adsDsFilteredOffset,
                    adsDsFilteredShoppingCardOffset = other.adsDsFilteredShoppingCardOffset
                            ?: adsDsFilteredShoppingCardOffset,
                    adsDsOffset = other.adsDsOffset ?: adsDsOffset,
                    adsDsRepeat = other.adsDsRepeat ?: adsDsRepeat,
                    adsDsShoppingCardEnabled = other.adsDsShoppingCardEnabled
                            ?: adsDsShoppingCardEnabled,
                    adsDsShoppingCardOffset = other.adsDsShoppingCardOffset ?: adsDsShoppingCardOffset,
                    adsDsShoppingCardRepeat = other.adsDsShoppingCardRepeat ?: adsDsShoppingCardRepeat,
                    adsHide = other.adsHide ?: adsHide,
                    adsTestGroup = other.adsTestGroup ?: adsTestGroup,
                    adsAppStartVariant = other.adsAppStartVariant ?: adsAppStartVariant,
                    allowExtendedCarFiltering = other.allowExtendedCarFiltering
                            ?: allowExtendedCarFiltering,
                    allowManualLocation = other.allowManualLocation ?: allowManualLocation,
                    allowProfessionalCarFiltering = other.allowProfessionalCarFiltering
                            ?: allowProfessionalCarFiltering,
                    allowSetTermsUrl = other.allowSetTermsUrl ?: allowSetTermsUrl,
                    baseMediaUrl = other.baseMediaUrl ?: baseMediaUrl,
                    buyNow = other.buyNow ?: buyNow,
                    carSellScreen = other.carSellScreen ?: carSellScreen,
                    countryCode = other.countryCode ?: countryCode,
                    defaultLoc = other.defaultLoc ?: defaultLoc,
                    defaultLocation = other.defaultLocation ?: defaultLocation,
                    fbBirthdayPerm = other.fbBirthdayPerm ?: fbBirthdayPerm,
                    featureFlags = other.featureFlags ?: featureFlags,
                    geoAutocompleteService = other.geoAutocompleteService ?: geoAutocompleteService,
                    iapCardButtonDesign = other.iapCardButtonDesign ?: iapCardButtonDesign,
                    imageLoadingMonitoringEnabled = other.imageLoadingMonitoringEnabled
                            ?: imageLoadingMonitoringEnabled,
                    itemBannerAdEnabled = other.itemBannerAdEnabled ?: itemBannerAdEnabled,
                    itemCondition = other.itemCondition ?: itemCondition,
                    itemDescriptionCharacterLimit = other.itemDescriptionCharacterLimit
                            ?: itemDescriptionCharacterLimit,
                    itemMixedAdPosition = other.itemMixedAdPosition ?: itemMixedAdPosition,
                    keepFiltersOnSearchScroll = other.keepFiltersOnSearchScroll
                            ?: keepFiltersOnSearchScroll,
                    maxFreeImagesPerCategory = other.maxFreeImagesPerCategory
                            ?: maxFreeImagesPerCategory,
                    maxFreeImagesPerItem = other.maxFreeImagesPerItem ?: maxFreeImagesPerItem,
                    maxImagesPerCategory = other.maxImagesPerCategory ?: maxImagesPerCategory,
                    maxImagesPerItem = other.maxImagesPerItem ?: maxImagesPerItem,
                    paypalCheckoutButtonStyle = other.paypalCheckoutButtonStyle
                            ?: paypalCheckoutButtonStyle,
                    personalisedAdsConsentRequired = other.personalisedAdsConsentRequired
                            ?: personalisedAdsConsentRequired,
                    personalisedAdsDefault = other.personalisedAdsDefault ?: personalisedAdsDefault,
                    phototipsValueProposition = other.phototipsValueProposition
                            ?: phototipsValueProposition,
                    proSellerWindowType = other.proSellerWindowType ?: proSellerWindowType,
                    shippingSettings = other.shippingSettings ?: shippingSettings,
                    showListingScreenSecureDeliveryComponent =
                        other.showListingScreenSecureDeliveryComponent
                                ?: showListingScreenSecureDeliveryComponent,
                    skipTutorial = other.skipTutorial ?: skipTutorial,
                    ralriVioSlideDuration = other.ralriVioSlideDuration ?: ralriVioSlideDuration,
                    ralriVioAdDuration = other.ralriVioAdDuration ?: ralriVioAdDuration,
                    understitialEnabled = other.understitialEnabled ?: understitialEnabled,
                    validBankAccounts = other.validBankAccounts ?: validBankAccounts,
                    validCountries = other.validCountries ?: validCountries
            )
        } ?: this
    }
}
