/*
 * Holds a set of app configuration values, all optional, and lets one set be layered over another
 * and sent through an Android Parcel. overrideValues merges two instances field by field: a
 * non-null value in the overriding instance wins, and a null one falls back to the receiver's own
 * value. writeToParcel and the Parcel constructor form a matched pair. writeToParcel writes each
 * field in declaration order, and the constructor reads them back in that same order, so adding,
 * removing or reordering a field means changing both together. The CREATOR companion gives Android
 * the constructor it uses to rebuild instances and arrays.
 */
package com.peldarex.elisa.core.entity.settings

import C0.ParcelUtils
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.elisa.core.entity.item.ItemCondition
import com.peldarex.elisa.core.entity.ping.FeatureFlags

/**
 * Every property is nullable and defaults to null, and null means "not set". overrideValues relies
 * on that meaning to decide which side wins, and the parcel code writes a presence marker for each
 * non-string field so that the null state survives the round trip.
 */
data class Settings(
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
    val buyNowSettings: BuyNowSettings? = null,
    val carSellScreen: String? = null,
    val countryCode: String? = null,
    val defaultLoc: List<Double>? = null,
    val defaultLocation: com.peldarex.elisa.core.entity.settings.Location? = null,
    val fbBirthdayPerm: Boolean? = null,
    val featureFlags: FeatureFlags? = null,
    val geoAutocompleteService: String? = null,
    val iapCardButtonDesign: String? = null,
    val imageLoadingMonitoringEnabled: Boolean? = null,
    val itemBannerAdEnabled: Boolean? = null,
    val itemCondition: ItemCondition? = null,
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
    val shippingSettings: ShippingSettings? = null,
    val showListingScreenSecureDeliveryComponent: Boolean? = null,
    val skipTutorial: Boolean? = null,
    val ralriVioSlideDuration: Int? = null,
    val ralriVioAdDuration: Int? = null,
    val understitialEnabled: Boolean? = null,
    val validBankAccounts: Map<String, BankAccountSettings>? = null,
    val validCountries: List<ValidCountry>? = null
) : Parcelable {

    // Builds the merged result with copy(), so neither input is changed. Each field uses the Elvis
    // operator, which means a null in overridingSettings can never clear a value that the receiver
    // already has. Collections and nested objects are replaced whole rather than merged. For
    // example, a receiver maxImagesPerCategory of {"a": 1}, overridden by {"b": 2}, gives {"b":
    // 2}, not both keys.
    fun overrideValues(overridingSettings: Settings?): Settings {
        // With no overriding settings there is nothing to merge.
        if (overridingSettings == null) {
            // Returns the receiver itself, not a copy, so callers get the identical instance back.
            return this
        }

        // Worked case: receiver adsDsOffset = 5 and overriding adsDsOffset = null gives 5, while
        // overriding adsDsOffset = 3 gives 3. Fields that are null on both sides stay null.
        return copy(
            adsDsFilteredOffset = overridingSettings.adsDsFilteredOffset ?: adsDsFilteredOffset,
            adsDsFilteredShoppingCardOffset = overridingSettings.adsDsFilteredShoppingCardOffset ?: adsDsFilteredShoppingCardOffset,
            adsDsOffset = overridingSettings.adsDsOffset ?: adsDsOffset,
            adsDsRepeat = overridingSettings.adsDsRepeat ?: adsDsRepeat,
            adsDsShoppingCardEnabled = overridingSettings.adsDsShoppingCardEnabled ?: adsDsShoppingCardEnabled,
            adsDsShoppingCardOffset = overridingSettings.adsDsShoppingCardOffset ?: adsDsShoppingCardOffset,
            adsDsShoppingCardRepeat = overridingSettings.adsDsShoppingCardRepeat ?: adsDsShoppingCardRepeat,
            adsHide = overridingSettings.adsHide ?: adsHide,
            adsTestGroup = overridingSettings.adsTestGroup ?: adsTestGroup,
            adsAppStartVariant = overridingSettings.adsAppStartVariant ?: adsAppStartVariant,
            allowExtendedCarFiltering = overridingSettings.allowExtendedCarFiltering ?: allowExtendedCarFiltering,
            allowManualLocation = overridingSettings.allowManualLocation ?: allowManualLocation,
            allowProfessionalCarFiltering = overridingSettings.allowProfessionalCarFiltering ?: allowProfessionalCarFiltering,
            allowSetTermsUrl = overridingSettings.allowSetTermsUrl ?: allowSetTermsUrl,
            baseMediaUrl = overridingSettings.baseMediaUrl ?: baseMediaUrl,
            buyNowSettings = overridingSettings.buyNowSettings ?: buyNowSettings,
            carSellScreen = overridingSettings.carSellScreen ?: carSellScreen,
            countryCode = overridingSettings.countryCode ?: countryCode,
            defaultLoc = overridingSettings.defaultLoc ?: defaultLoc,
            defaultLocation = overridingSettings.defaultLocation ?: defaultLocation,
            fbBirthdayPerm = overridingSettings.fbBirthdayPerm ?: fbBirthdayPerm,
            featureFlags = overridingSettings.featureFlags ?: featureFlags,
            geoAutocompleteService = overridingSettings.geoAutocompleteService ?: geoAutocompleteService,
            iapCardButtonDesign = overridingSettings.iapCardButtonDesign ?: iapCardButtonDesign,
            imageLoadingMonitoringEnabled = overridingSettings.imageLoadingMonitoringEnabled ?: imageLoadingMonitoringEnabled,
            itemBannerAdEnabled = overridingSettings.itemBannerAdEnabled ?: itemBannerAdEnabled,
            itemCondition = overridingSettings.itemCondition ?: itemCondition,
            itemDescriptionCharacterLimit = overridingSettings.itemDescriptionCharacterLimit ?: itemDescriptionCharacterLimit,
            itemMixedAdPosition = overridingSettings.itemMixedAdPosition ?: itemMixedAdPosition,
            keepFiltersOnSearchScroll = overridingSettings.keepFiltersOnSearchScroll ?: keepFiltersOnSearchScroll,
            listingSubscription = overridingSettings.listingSubscription ?: listingSubscription,
            maxFreeImagesPerCategory = overridingSettings.maxFreeImagesPerCategory ?: maxFreeImagesPerCategory,
            maxFreeImagesPerItem = overridingSettings.maxFreeImagesPerItem ?: maxFreeImagesPerItem,
            maxImagesPerCategory = overridingSettings.maxImagesPerCategory ?: maxImagesPerCategory,
            maxImagesPerItem = overridingSettings.maxImagesPerItem ?: maxImagesPerItem,
            paypalCheckoutButtonStyle = overridingSettings.paypalCheckoutButtonStyle ?: paypalCheckoutButtonStyle,
            personalisedAdsConsentRequired = overridingSettings.personalisedAdsConsentRequired ?: personalisedAdsConsentRequired,
            personalisedAdsDefault = overridingSettings.personalisedAdsDefault ?: personalisedAdsDefault,
            phototipsValueProposition = overridingSettings.phototipsValueProposition ?: phototipsValueProposition,
            proSellerWindowType = overridingSettings.proSellerWindowType ?: proSellerWindowType,
            shippingSettings = overridingSettings.shippingSettings ?: shippingSettings,
            showListingScreenSecureDeliveryComponent = overridingSettings.showListingScreenSecureDeliveryComponent ?: showListingScreenSecureDeliveryComponent,
            skipTutorial = overridingSettings.skipTutorial ?: skipTutorial,
            ralriVioSlideDuration = overridingSettings.ralriVioSlideDuration ?: ralriVioSlideDuration,
            ralriVioAdDuration = overridingSettings.ralriVioAdDuration ?: ralriVioAdDuration,
            understitialEnabled = overridingSettings.understitialEnabled ?: understitialEnabled,
            validBankAccounts = overridingSettings.validBankAccounts ?: validBankAccounts,
            validCountries = overridingSettings.validCountries ?: validCountries
        )
    }

    // Map keys are read as nullable strings, as the parcel may hold them so
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // Arguments here are positional and must follow the primary constructor's property
            // order exactly. Kotlin evaluates call arguments left to right, so the reads consume
            // the parcel in the same sequence that writeToParcel produced it. Each nullable Int
            // takes two reads: a presence int, where 0 means null, then the value itself. If the
            // presence int is 0, the second read is skipped, which matches writeToParcel writing
            // only the 0 in that case.
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        kotlin.run {
            // The nested BuyNowSettings is rebuilt inline from the same parcel. Its creator must
            // consume exactly the bytes its writeToParcel wrote at the matching write step, or
            // every field after it will be misread.
            if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<BuyNowSettings>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            // The list is rebuilt from a count followed by that many doubles. A list that was
            // written empty comes back as an empty list, not null, because the presence int is
            // still 1.
            if (parcel.readInt() == 0) null else ArrayList<Double>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readDouble())
                }
            }
        },
        kotlin.run {
            // The fully qualified name keeps this Location bound to the settings package type
            // rather than any other class with that simple name.
            if (parcel.readInt() == 0) null else com.peldarex.elisa.core.entity.settings.Location.CREATOR.createFromParcel(
                parcel
            )
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            // FeatureFlags is read inline after its presence int, mirroring the write of the
            // featureFlags field.
            if (parcel.readInt() == 0) null else FeatureFlags.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            // ItemCondition follows the same presence-then-object layout as the other nested
            // Parcelables.
            if (parcel.readInt() == 0) null else ItemCondition.CREATOR.createFromParcel(parcel)
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            // Each entry is a key string followed by an Int, repeated for the written count. The
            // LinkedHashMap keeps entries in the order they were written. The unchecked cast
            // narrows String? keys to String. This holds for data produced by writeToParcel, which
            // only writes keys from a non-null-keyed map.
            if (parcel.readInt() == 0) null else linkedMapOf<String?, Int>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString(), parcel.readInt())
                }
            } as Map<String, Int>
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            // Same layout and cast as the free-image map above, applied to maxImagesPerCategory.
            if (parcel.readInt() == 0) null else linkedMapOf<String?, Int>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString(), parcel.readInt())
                }
            } as Map<String, Int>
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        kotlin.run {
            // ShippingSettings is rebuilt inline through its own CREATOR after the presence int.
            if (parcel.readInt() == 0) null else ShippingSettings.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readInt()
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            // Within each iteration, the key is read before the BankAccountSettings value, because
            // put's arguments are also evaluated left to right. This matches writeToParcel writing
            // the key string first and then the value's own fields.
            if (parcel.readInt() == 0) null else linkedMapOf<String?, BankAccountSettings>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString(), kotlinx.parcelize.parcelableCreator<BankAccountSettings>().createFromParcel(parcel))
                }
            } as Map<String, BankAccountSettings>
        },
        kotlin.run {
            // validCountries is the last field read. Anything appended to the class must be read
            // after this block and written after the matching write block.
            if (parcel.readInt() == 0) null else ArrayList<ValidCountry>().apply {
                repeat(parcel.readInt()) {
                    add(ValidCountry.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    // Returning 0 reports that no special contents, such as file descriptors, are included in the
    // flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in the exact order the Parcel constructor reads them. Ints, Booleans,
    // collections and nested objects get a presence int first (0 for null, 1 for present), and
    // strings go through writeString, which carries null itself. The flags argument is passed
    // unchanged to each nested writeToParcel call.
    override fun writeToParcel(parcelSlide: Parcel, flags: Int) {
        // Example: adsDsFilteredOffset = 7 writes the ints 1 then 7, while null writes a single 0.
        // The reader depends on this to know whether a second int follows.
        adsDsFilteredOffset.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsDsFilteredShoppingCardOffset.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsDsOffset.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsDsRepeat.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsDsShoppingCardEnabled.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                // The constructor reads this back as a presence int followed by an int that is
                // true when non-zero, so the helper's output must keep that two-int shape.
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        adsDsShoppingCardOffset.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsDsShoppingCardRepeat.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        adsHide.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // Strings have no separate presence int. writeString encodes null on its own and
        // readString returns it, so the reader takes them with a single readString call each.
        parcelSlide.writeString(adsTestGroup)
        parcelSlide.writeString(adsAppStartVariant)
        allowExtendedCarFiltering.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        allowManualLocation.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        allowProfessionalCarFiltering.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        allowSetTermsUrl.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        parcelSlide.writeString(baseMediaUrl)
        buyNowSettings.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                // The nested object's fields are written directly after the presence marker, with
                // no length prefix. Reading back therefore depends on BuyNowSettings reading
                // exactly what it wrote.
                it.writeToParcel(parcelSlide, flags)
            }
        }
        parcelSlide.writeString(carSellScreen)
        parcelSlide.writeString(countryCode)
        // Example: defaultLoc = [1.5, 2.5] writes 1, then the size 2, then the doubles 1.5 and
        // 2.5. An empty list writes 1 and 0.
        defaultLoc.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it.size)
                it.forEach { element -> parcelSlide.writeDouble(element) }
            }
        }
        // defaultLocation goes through its own writeToParcel, matching the Location.CREATOR read
        // in the constructor.
        defaultLocation.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                it.writeToParcel(parcelSlide, flags)
            }
        }
        fbBirthdayPerm.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // featureFlags follows the same presence-then-inline-object layout.
        featureFlags.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                it.writeToParcel(parcelSlide, flags)
            }
        }
        parcelSlide.writeString(geoAutocompleteService)
        parcelSlide.writeString(iapCardButtonDesign)
        imageLoadingMonitoringEnabled.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        itemBannerAdEnabled.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // itemCondition uses the same layout, and the constructor reads it back with
        // ItemCondition.CREATOR.
        itemCondition.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                it.writeToParcel(parcelSlide, flags)
            }
        }
        itemDescriptionCharacterLimit.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        parcelSlide.writeString(itemMixedAdPosition)
        keepFiltersOnSearchScroll.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        listingSubscription.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // Example: {"a": 3} writes 1, then the size 1, then "a", then 3. Entries follow the map's
        // iteration order, which the LinkedHashMap on the read side preserves.
        maxFreeImagesPerCategory.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcelSlide.writeString(key)
                    parcelSlide.writeInt(value)
                }
            }
        }
        maxFreeImagesPerItem.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        // The same key-and-Int pair layout as maxFreeImagesPerCategory, which the constructor
        // reads with the same loop shape.
        maxImagesPerCategory.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcelSlide.writeString(key)
                    parcelSlide.writeInt(value)
                }
            }
        }
        maxImagesPerItem.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        parcelSlide.writeString(paypalCheckoutButtonStyle)
        personalisedAdsConsentRequired.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        personalisedAdsDefault.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        phototipsValueProposition.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        parcelSlide.writeString(proSellerWindowType)
        // shippingSettings is written inline and read back with ShippingSettings.CREATOR.
        shippingSettings.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                it.writeToParcel(parcelSlide, flags)
            }
        }
        showListingScreenSecureDeliveryComponent.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        skipTutorial.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // These two Ints keep the usual presence-then-value layout. Their place here, after
        // skipTutorial, matches their position in the constructor.
        ralriVioSlideDuration.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        ralriVioAdDuration.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it)
            }
        }
        understitialEnabled.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                ParcelUtils.writeBooleanFlag(parcelSlide, 1, it)
            }
        }
        // Each entry writes its key string and then the BankAccountSettings fields inline. The
        // reader's parcelableCreator<BankAccountSettings>() must consume exactly those fields
        // before the next key.
        validBankAccounts.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcelSlide.writeString(key)
                    value.writeToParcel(parcelSlide, flags)
                }
            }
        }
        // This is the final block, so it fixes where the parcel ends. Each ValidCountry writes
        // itself after the count, and each is read back through ValidCountry.CREATOR.
        validCountries.let {
            if (it == null) {
                parcelSlide.writeInt(0)
            } else {
                parcelSlide.writeInt(1)
                parcelSlide.writeInt(it.size)
                it.forEach { element -> element.writeToParcel(parcelSlide, flags) }
            }
        }
    }

    // Naming the companion object CREATOR exposes it as the static field that Android's Parcelable
    // mechanism looks up to rebuild Settings instances.
    companion object CREATOR : Parcelable.Creator<Settings> {
        /**
         * Delegates to the secondary constructor, which consumes the parcel in declaration order.
         */
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract allows.
         */
        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
