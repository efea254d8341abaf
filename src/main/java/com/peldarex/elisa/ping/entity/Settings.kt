/*
 * Holds app settings as nullable fields, each defaulting to null, and merges two instances field
 * by field. overrideValues builds a new Settings in which every non-null field of the other
 * instance replaces the receiver's value, while its null fields fall back to the receiver's value.
 */
package com.peldarex.elisa.ping.entity

/**
 * Represents settings.
 */
data class Settings(
    val countryCode: String? = null,
    val defaultLoc: List<Double>? = null,
    val maxImagesPerItem: Int? = null,
    val maxFreeImagesPerItem: Int? = null,
    val privacySettings: RemotePrivacySettings? = null,
    val personalisedAdsDefault: Boolean? = null,
    val taxonomyEnabled: Boolean? = null,
    val responsiveFilterBar: Boolean? = null,
    val featureFlags: RemoteFeatureFlags? = null,
    val allowManualLocation: Boolean? = null,
    val itemDescriptionCharacterLimit: Int? = null,
    val defaultLocation: RemoteLocation? = null
) {

    /**
     * Override fields that are not null, to merge two Settings object.
     */
    fun overrideValues(other: Settings?): Settings {
        // A null other returns this same instance unchanged, not a copy.
        if (other == null) return this

        // Nested values such as privacySettings, featureFlags and defaultLocation are replaced
        // whole, not merged inside; e.g. receiver maxImagesPerItem 3 with other 5 gives 5, while
        // other null keeps 3.
        return this.copy(
            countryCode = other.countryCode ?: this.countryCode,
            defaultLoc = other.defaultLoc ?: this.defaultLoc,
            maxImagesPerItem = other.maxImagesPerItem ?: this.maxImagesPerItem,
            maxFreeImagesPerItem = other.maxFreeImagesPerItem ?: this.maxFreeImagesPerItem,
            privacySettings = other.privacySettings ?: this.privacySettings,
            personalisedAdsDefault = other.personalisedAdsDefault ?: this.personalisedAdsDefault,
            taxonomyEnabled = other.taxonomyEnabled ?: this.taxonomyEnabled,
            responsiveFilterBar = other.responsiveFilterBar ?: this.responsiveFilterBar,
            featureFlags = other.featureFlags ?: this.featureFlags,
            allowManualLocation = other.allowManualLocation ?: this.allowManualLocation,
            itemDescriptionCharacterLimit = other.itemDescriptionCharacterLimit ?: this.itemDescriptionCharacterLimit,
            defaultLocation = other.defaultLocation ?: this.defaultLocation
        )
    }
}
