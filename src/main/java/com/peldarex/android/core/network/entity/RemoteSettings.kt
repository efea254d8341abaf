/*
 * Holds a set of app settings in which each field is nullable and defaults to null, so an instance
 * built from a partial payload leaves absent fields as null. overrideValues layers a second
 * instance over the first, field by field, and treats null in the second as "keep the current
 * value". This lets a base set of settings be combined with a more specific set that fills in only
 * some fields, with the specific set winning wherever it holds a value. Nested settings types,
 * maps and lists are taken as whole values and are not looked into.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.wallet.RemoteBankAccountSettings
import com.peldarex.android.core.network.entity.wallet.RemoteValidCountry

/**
 * Because each property has a null default, a field missing from the source and a field explicitly
 * set to null cannot be told apart here. overrideValues reads null as "not provided". The
 * generated copy and equality of the data class cover all of these properties.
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
    val personalisedAdsConsentRequired: Boolean? = null,
    val personalisedAdsDefault: Boolean? = null,
    val phototipsValueProposition: Boolean? = null,
    val proSellerWindowType: String? = null,
    val shippingSettings: List<RemoteShippingSettings>? = null,
    val showDeliveryOptionsUi: Boolean? = null,
    val ralriVioSlideDuration: Int? = null,
    val ralriVioAdDuration: Int? = null,
    val understitialEnabled: Boolean? = null,
    val validBankAccounts: Map<String, RemoteBankAccountSettings>? = null,
    val validCountries: List<RemoteValidCountry>? = null,
) {
    /**
     * Returns a copy in which every non-null value of [other] replaces this one's;
     * [dict] and [listingSubscription] are always kept from this instance.
     */
    fun overrideValues(other: RemoteSettings?): RemoteSettings = other?.let {
        // Each field is merged with the elvis operator, so a value from other wins only when it is
        // non-null. For example, this.adsDsOffset = 3 with other.adsDsOffset = null gives 3, while
        // other.adsDsOffset = 5 gives 5. A false Boolean is not null, so other.adsHide = false
        // replaces this.adsHide = true. For the same reason, no field can be cleared back to null
        // through this merge. Maps and lists are swapped out whole, not combined. If
        // maxImagesPerCategory is {"a":4,"b":6} here and {"a":10} in other, the result is
        // {"a":10}, and "b" is lost. Properties not named in this copy call keep this instance's
        // values. showDeliveryOptionsUi is written without "this.", but inside let the receiver is
        // still this instance, so it reads the same property as the other lines. When other is
        // null, the elvis after let returns this same instance, not a new copy.
        copy(
            adsDsFilteredOffset = it.adsDsFilteredOffset ?: this.adsDsFilteredOffset,
            adsDsFilteredShoppingCardOffset = it.adsDsFilteredShoppingCardOffset ?: this.adsDsFilteredShoppingCardOffset,
            adsDsOffset = it.adsDsOffset ?: this.adsDsOffset,
            adsDsRepeat = it.adsDsRepeat ?: this.adsDsRepeat,
            adsDsShoppingCardEnabled = it.adsDsShoppingCardEnabled ?: this.adsDsShoppingCardEnabled,
            adsDsShoppingCardOffset = it.adsDsShoppingCardOffset ?: this.adsDsShoppingCardOffset,
            adsDsShoppingCardRepeat = it.adsDsShoppingCardRepeat ?: this.adsDsShoppingCardRepeat,
            adsHide = it.adsHide ?: this.adsHide,
            adsTestGroup = it.adsTestGroup ?: this.adsTestGroup,
            allowExtendedCarFiltering = it.allowExtendedCarFiltering ?: this.allowExtendedCarFiltering,
            allowManualLocation = it.allowManualLocation ?: this.allowManualLocation,
            allowProfessionalCarFiltering = it.allowProfessionalCarFiltering ?: this.allowProfessionalCarFiltering,
            allowSetTermsUrl = it.allowSetTermsUrl ?: this.allowSetTermsUrl,
            baseMediaUrl = it.baseMediaUrl ?: this.baseMediaUrl,
            buyNow = it.buyNow ?: this.buyNow,
            carSellScreen = it.carSellScreen ?: this.carSellScreen,
            countryCode = it.countryCode ?: this.countryCode,
            defaultLoc = it.defaultLoc ?: this.defaultLoc,
            defaultLocation = it.defaultLocation ?: this.defaultLocation,
            fbBirthdayPerm = it.fbBirthdayPerm ?: this.fbBirthdayPerm,
            featureFlags = it.featureFlags ?: this.featureFlags,
            geoAutocompleteService = it.geoAutocompleteService ?: this.geoAutocompleteService,
            iapCardButtonDesign = it.iapCardButtonDesign ?: this.iapCardButtonDesign,
            imageLoadingMonitoringEnabled = it.imageLoadingMonitoringEnabled ?: this.imageLoadingMonitoringEnabled,
            itemBannerAdEnabled = it.itemBannerAdEnabled ?: this.itemBannerAdEnabled,
            itemCondition = it.itemCondition ?: this.itemCondition,
            itemDescriptionCharacterLimit = it.itemDescriptionCharacterLimit ?: this.itemDescriptionCharacterLimit,
            itemMixedAdPosition = it.itemMixedAdPosition ?: this.itemMixedAdPosition,
            keepFiltersOnSearchScroll = it.keepFiltersOnSearchScroll ?: this.keepFiltersOnSearchScroll,
            maxFreeImagesPerCategory = it.maxFreeImagesPerCategory ?: this.maxFreeImagesPerCategory,
            maxFreeImagesPerItem = it.maxFreeImagesPerItem ?: this.maxFreeImagesPerItem,
            maxImagesPerCategory = it.maxImagesPerCategory ?: this.maxImagesPerCategory,
            maxImagesPerItem = it.maxImagesPerItem ?: this.maxImagesPerItem,
            personalisedAdsConsentRequired = it.personalisedAdsConsentRequired ?: this.personalisedAdsConsentRequired,
            personalisedAdsDefault = it.personalisedAdsDefault ?: this.personalisedAdsDefault,
            phototipsValueProposition = it.phototipsValueProposition ?: this.phototipsValueProposition,
            proSellerWindowType = it.proSellerWindowType ?: this.proSellerWindowType,
            shippingSettings = it.shippingSettings ?: this.shippingSettings,
            showDeliveryOptionsUi = it.showDeliveryOptionsUi ?: showDeliveryOptionsUi,
            ralriVioAdDuration = it.ralriVioAdDuration ?: this.ralriVioAdDuration,
            ralriVioSlideDuration = it.ralriVioSlideDuration ?: this.ralriVioSlideDuration,
            understitialEnabled = it.understitialEnabled ?: this.understitialEnabled,
            validBankAccounts = it.validBankAccounts ?: this.validBankAccounts,
            validCountries = it.validCountries ?: this.validCountries,
        )
    } ?: this
}
