/*
 * Holds a set of optional configuration values and moves them across Android Parcels. Every value
 * is nullable, so a value that was never set can be told apart from one that was. overrideValues
 * layers one Settings on top of another, taking each field from the overriding instance when it is
 * non-null and from the receiver otherwise. writeToParcel flattens the fields in constructor
 * order, and the nested Creator reads them back in that same order through the static CREATOR
 * field that Android looks up. Adding, removing or reordering a constructor parameter therefore
 * means changing overrideValues, writeToParcel and createFromParcel together.
 */
package com.peldarex.android.core.common.entity.settings

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.android.core.common.entity.item.ItemCondition
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter defaults to null, so Settings() is an instance with nothing set. overrideValues
 * treats null as "not provided", and the parcel format records null with a flag, so both depend on
 * this nullability.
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
    val allowExtendedCarFiltering: Boolean? = null,
    val allowManualLocation: Boolean? = null,
    val allowProfessionalCarFiltering: Boolean? = null,
    val allowSetTermsUrl: Boolean? = null,
    val baseMediaUrl: String? = null,
    val buyNowSettings: BuyNowSettings? = null,
    val carSellScreen: String? = null,
    val countryCode: String? = null,
    val defaultLoc: List<Double>? = null,
    val defaultLocation: Location? = null,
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
    val personalisedAdsConsentRequired: Boolean? = null,
    val personalisedAdsDefault: Boolean? = null,
    val phototipsValueProposition: Boolean? = null,
    val proSellerWindowType: String? = null,
    val shippingSettings: ShippingSettings? = null,
    val showDeliveryOptionsUi: Boolean? = null,
    val ralriVioSlideDuration: Int? = null,
    val ralriVioAdDuration: Int? = null,
    val understitialEnabled: Boolean? = null,
    val validBankAccounts: Map<String, BankAccountSettings>? = null,
    val validCountries: List<ValidCountry>? = null
): Parcelable {
    // Returns 0 to report that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Returns a new instance in which each non-null field of other replaces the value from this,
    // and each null field in other keeps the value from this. Only null counts as missing: if this
    // has adsHide = true and other has adsHide = false, the result has false. An empty
    // validCountries list in other likewise replaces a non-empty one. Nested objects and
    // collections are taken whole, not merged field by field.
    fun overrideValues(other: Settings?): Settings {
        // A null other leaves nothing to apply, so the receiver itself is returned rather than a
        // new copy.
        if (other == null) {
            return this
        }

        // Arguments are positional, so each line must sit at the same index as its parameter in
        // the constructor. A misplaced line still compiles when neighbouring parameters share a
        // type, and their values are then swapped without any error.
        return Settings(
            other.adsDsFilteredOffset ?: adsDsFilteredOffset,
            other.adsDsFilteredShoppingCardOffset ?: adsDsFilteredShoppingCardOffset,
            other.adsDsOffset ?: adsDsOffset,
            other.adsDsRepeat ?: adsDsRepeat,
            other.adsDsShoppingCardEnabled ?: adsDsShoppingCardEnabled,
            other.adsDsShoppingCardOffset ?: adsDsShoppingCardOffset,
            other.adsDsShoppingCardRepeat ?: adsDsShoppingCardRepeat,
            other.adsHide ?: adsHide,
            other.adsTestGroup ?: adsTestGroup,
            other.allowExtendedCarFiltering ?: allowExtendedCarFiltering,
            other.allowManualLocation ?: allowManualLocation,
            other.allowProfessionalCarFiltering ?: allowProfessionalCarFiltering,
            other.allowSetTermsUrl ?: allowSetTermsUrl,
            other.baseMediaUrl ?: baseMediaUrl,
            other.buyNowSettings ?: buyNowSettings,
            other.carSellScreen ?: carSellScreen,
            other.countryCode ?: countryCode,
            other.defaultLoc ?: defaultLoc,
            other.defaultLocation ?: defaultLocation,
            other.fbBirthdayPerm ?: fbBirthdayPerm,
            other.featureFlags ?: featureFlags,
            other.geoAutocompleteService ?: geoAutocompleteService,
            other.iapCardButtonDesign ?: iapCardButtonDesign,
            other.imageLoadingMonitoringEnabled ?: imageLoadingMonitoringEnabled,
            other.itemBannerAdEnabled ?: itemBannerAdEnabled,
            other.itemCondition ?: itemCondition,
            other.itemDescriptionCharacterLimit ?: itemDescriptionCharacterLimit,
            other.itemMixedAdPosition ?: itemMixedAdPosition,
            other.keepFiltersOnSearchScroll ?: keepFiltersOnSearchScroll,
            other.listingSubscription ?: listingSubscription,
            other.maxFreeImagesPerCategory ?: maxFreeImagesPerCategory,
            other.maxFreeImagesPerItem ?: maxFreeImagesPerItem,
            other.maxImagesPerCategory ?: maxImagesPerCategory,
            other.maxImagesPerItem ?: maxImagesPerItem,
            other.personalisedAdsConsentRequired ?: personalisedAdsConsentRequired,
            other.personalisedAdsDefault ?: personalisedAdsDefault,
            other.phototipsValueProposition ?: phototipsValueProposition,
            other.proSellerWindowType ?: proSellerWindowType,
            other.shippingSettings ?: shippingSettings,
            other.showDeliveryOptionsUi ?: showDeliveryOptionsUi,
            other.ralriVioSlideDuration ?: ralriVioSlideDuration,
            other.ralriVioAdDuration ?: ralriVioAdDuration,
            other.understitialEnabled ?: understitialEnabled,
            other.validBankAccounts ?: validBankAccounts,
            other.validCountries ?: validCountries
        )
    }

    // Reads a Settings back from a parcel written by writeToParcel; the companion object exposes
    // an instance of it as CREATOR.
    class Creator : Parcelable.Creator<Settings> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads happen in the
         * numbered order, which matches the order writeToParcel writes. The trailing numbers count
         * constructor positions.
         */
        override fun createFromParcel(parcel: Parcel): Settings {
            // For a nullable number, boolean, nested object or collection, a first int of 0 means
            // null and anything else means a value follows. A boolean is then one int, where
            // non-zero is true, and a nested object is read by its own creator. Lists read a count
            // and then that many elements, and maps read a count and then pairs of key string and
            // value. Strings carry no flag because readString returns null itself. For example,
            // adsDsOffset = 5 is read from the ints 1, 5, and a null adsDsOffset from a single 0.
            // A map key read as null throws at readString()!!.
            return Settings(
                if (parcel.readInt() == 0) null else parcel.readInt(), // 1
                if (parcel.readInt() == 0) null else parcel.readInt(), // 2
                if (parcel.readInt() == 0) null else parcel.readInt(), // 3
                if (parcel.readInt() == 0) null else parcel.readInt(), // 4
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 5
                if (parcel.readInt() == 0) null else parcel.readInt(), // 6
                if (parcel.readInt() == 0) null else parcel.readInt(), // 7
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 8
                parcel.readString(), // 9
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 10
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 11
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 12
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 13
                parcel.readString(), // 14
                if (parcel.readInt() == 0) null else parcelableCreator<BuyNowSettings>().createFromParcel(parcel), // 15
                parcel.readString(), // 16
                parcel.readString(), // 17
                if (parcel.readInt() == 0) null else mutableListOf<Double>().also { list -> repeat(parcel.readInt()) { list.add(parcel.readDouble()) } }, // 18
                if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel), // 19
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 20
                if (parcel.readInt() == 0) null else FeatureFlags.CREATOR.createFromParcel(parcel), // 21
                parcel.readString(), // 22
                parcel.readString(), // 23
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 24
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 25
                if (parcel.readInt() == 0) null else ItemCondition.CREATOR.createFromParcel(parcel), // 26
                if (parcel.readInt() == 0) null else parcel.readInt(), // 27
                parcel.readString(), // 28
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 29
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 30
                if (parcel.readInt() == 0) null else mutableMapOf<String, Int>().also { map -> repeat(parcel.readInt()) { map[parcel.readString()!!] = parcel.readInt() } }, // 31
                if (parcel.readInt() == 0) null else parcel.readInt(), // 32
                if (parcel.readInt() == 0) null else mutableMapOf<String, Int>().also { map -> repeat(parcel.readInt()) { map[parcel.readString()!!] = parcel.readInt() } }, // 33
                if (parcel.readInt() == 0) null else parcel.readInt(), // 34
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 35
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 36
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 37
                parcel.readString(), // 38
                if (parcel.readInt() == 0) null else parcelableCreator<ShippingSettings>().createFromParcel(parcel), // 39
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 40
                if (parcel.readInt() == 0) null else parcel.readInt(), // 41
                if (parcel.readInt() == 0) null else parcel.readInt(), // 42
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // 43
                if (parcel.readInt() == 0) null else mutableMapOf<String, BankAccountSettings>().also { map -> repeat(parcel.readInt()) { map[parcel.readString()!!] = parcelableCreator<BankAccountSettings>().createFromParcel(parcel) } }, // 44
                if (parcel.readInt() == 0) null else mutableListOf<ValidCountry>().also { list -> repeat(parcel.readInt()) { list.add(parcelableCreator<ValidCountry>().createFromParcel(parcel)) } }, // 45
            )
        }

        /**
         * Creates the array that Parcelable arrays are filled into; each slot starts as null.
         */
        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }

    // IMPORTANT NOTE: The order of writing and reading fields has to be always the same
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Writes every field in constructor order; inside apply, the bare writeInt and writeString
        // calls go to dest.
        dest.apply {
            // Each nullable non-string field starts with a presence int: 0 alone for null, or 1
            // followed by the value. So adsDsFilteredOffset = 3 writes 1, 3, and null writes just
            // 0.
            if (adsDsFilteredOffset == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsFilteredOffset)
            }
            if (adsDsFilteredShoppingCardOffset == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsFilteredShoppingCardOffset)
            }
            if (adsDsOffset == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsOffset)
            }
            if (adsDsRepeat == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsRepeat)
            }
            if (adsDsShoppingCardEnabled == null) writeInt(0)
            else {
                writeInt(1)
                // A boolean becomes an int after the presence flag, 1 for true and 0 for false,
                // which createFromParcel turns back with != 0. A false value thus writes 1, 0, and
                // a null one writes 0.
                writeInt(if (adsDsShoppingCardEnabled) 1 else 0)
            }
            if (adsDsShoppingCardOffset == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsShoppingCardOffset)
            }
            if (adsDsShoppingCardRepeat == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adsDsShoppingCardRepeat)
            }
            if (adsHide == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (adsHide) 1 else 0)
            }
            // Strings are written directly with no presence flag because writeString records null
            // on its own and readString gives it back.
            writeString(adsTestGroup)
            if (allowExtendedCarFiltering == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allowExtendedCarFiltering) 1 else 0)
            }
            if (allowManualLocation == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allowManualLocation) 1 else 0)
            }
            if (allowProfessionalCarFiltering == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allowProfessionalCarFiltering) 1 else 0)
            }
            if (allowSetTermsUrl == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allowSetTermsUrl) 1 else 0)
            }
            writeString(baseMediaUrl)
            if (buyNowSettings == null) writeInt(0)
            else {
                writeInt(1)
                // The nested object writes its own fields right after the flag, inline in the same
                // parcel. The BuyNowSettings creator must read exactly those fields back before
                // the next Settings field is read.
                buyNowSettings.writeToParcel(this, flags)
            }
            writeString(carSellScreen)
            writeString(countryCode)
            if (defaultLoc == null) writeInt(0)
            else {
                writeInt(1)
                // A list writes its size and then each element, so defaultLoc = [1.5, 2.5] becomes
                // 1, 2, 1.5, 2.5, and an empty list becomes 1, 0.
                defaultLoc.run {
                    writeInt(size)
                    forEach { writeDouble(it) }
                }
            }
            if (defaultLocation == null) writeInt(0)
            else {
                writeInt(1)
                defaultLocation.writeToParcel(this, flags)
            }
            if (fbBirthdayPerm == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (fbBirthdayPerm) 1 else 0)
            }
            // On the reading side, this object and itemCondition are rebuilt through their types'
            // own CREATOR fields, while the other nested types go through parcelableCreator. Both
            // resolve the Parcelable.Creator of the type.
            if (featureFlags == null) writeInt(0)
            else {
                writeInt(1)
                featureFlags.writeToParcel(this, flags)
            }
            writeString(geoAutocompleteService)
            writeString(iapCardButtonDesign)
            if (imageLoadingMonitoringEnabled == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (imageLoadingMonitoringEnabled) 1 else 0)
            }
            if (itemBannerAdEnabled == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (itemBannerAdEnabled) 1 else 0)
            }
            if (itemCondition == null) writeInt(0)
            else {
                writeInt(1)
                itemCondition.writeToParcel(this, flags)
            }
            if (itemDescriptionCharacterLimit == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(itemDescriptionCharacterLimit)
            }
            writeString(itemMixedAdPosition)
            if (keepFiltersOnSearchScroll == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (keepFiltersOnSearchScroll) 1 else 0)
            }
            if (listingSubscription == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (listingSubscription) 1 else 0)
            }
            if (maxFreeImagesPerCategory == null) writeInt(0)
            else {
                writeInt(1)
                // A map writes its size, then each key string followed by its int value, in the
                // map's iteration order. The reader fills a mutableMapOf, which keeps entries in
                // the order they arrive, so the rebuilt map iterates the same way.
                maxFreeImagesPerCategory.run {
                    writeInt(size)
                    entries.forEach {
                        writeString(it.key)
                        writeInt(it.value)
                    }
                }
            }
            if (maxFreeImagesPerItem == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(maxFreeImagesPerItem)
            }
            // Uses the same count-then-pairs layout as maxFreeImagesPerCategory. The two maps are
            // written with maxFreeImagesPerItem between them, matching positions 31 to 33 on the
            // reading side.
            if (maxImagesPerCategory == null) writeInt(0)
            else {
                writeInt(1)
                maxImagesPerCategory.run {
                    writeInt(size)
                    entries.forEach {
                        writeString(it.key)
                        writeInt(it.value)
                    }
                }
            }
            if (maxImagesPerItem == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(maxImagesPerItem)
            }
            if (personalisedAdsConsentRequired == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (personalisedAdsConsentRequired) 1 else 0)
            }
            if (personalisedAdsDefault == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (personalisedAdsDefault) 1 else 0)
            }
            if (phototipsValueProposition == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (phototipsValueProposition) 1 else 0)
            }
            writeString(proSellerWindowType)
            if (shippingSettings == null) writeInt(0)
            else {
                writeInt(1)
                shippingSettings.writeToParcel(this, flags)
            }
            if (showDeliveryOptionsUi == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (showDeliveryOptionsUi) 1 else 0)
            }
            if (ralriVioSlideDuration == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(ralriVioSlideDuration)
            }
            if (ralriVioAdDuration == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(ralriVioAdDuration)
            }
            if (understitialEnabled == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (understitialEnabled) 1 else 0)
            }
            if (validBankAccounts == null) writeInt(0)
            else {
                writeInt(1)
                // The values here are Parcelable objects, so each entry is a key string followed
                // by that object's own fields. The reader pairs them back using the
                // BankAccountSettings creator.
                validBankAccounts.run {
                    writeInt(size)
                    entries.forEach {
                        writeString(it.key)
                        it.value.writeToParcel(dest, flags)
                    }
                }
            }
            if (validCountries == null) writeInt(0)
            else {
                writeInt(1)
                // Each ValidCountry writes its own fields with no per-element flag, since the list
                // type holds only non-null elements. The count written first tells the reader how
                // many elements to rebuild.
                validCountries.run {
                    writeInt(size)
                    forEach { it.writeToParcel(dest, flags) }
                }
            }
        }
    }

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that static field on Settings instead of behind a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = Creator()
    }
}
