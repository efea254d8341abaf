/*
 * Models an in-app purchase product with display text, trial details, pricing, and optional nested
 * products and features, and passes it between Android components as a Parcelable. Identity is its
 * id compared case-insensitively, so equals and hashCode agree. writeToParcel and createFromParcel
 * must handle the fields in exactly the same order. Nested lists are encoded as a presence flag, a
 * count and then each element. Price is kept in micros, with -1 meaning unset.
 */
package com.peldarex.android.core.common.entity.iap

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class IAPProduct(
    var id: String = "",
    var groupType: String? = null,
    var label: String = "",
    var discountBase: String? = null,
    var isSelectedByDefault: Boolean = false,
    var iconId: String? = null,
    var title: String? = null,
    val description: String? = null,
    var trialDuration: String = "",
    var trialTitle: String = "",
    var trialDescription: String = "",
    var featureLabel: String? = null,
    val displayType: String = "",
    var unit: String? = null,
    var unitAmount: Long = 0,
    var durationUnits: Long = 0,
    var theme: String? = null,
    var badge: String? = null,
    var packageName: String = "",
    var products: List<IAPProduct>? = null,
    var features: List<StoreFeature>? = null,
    var price: String? = null,
    var priceCurrencyCode: String? = null,
    var priceMicro: Long = -1,
    var isFreeTrialEnabled: Boolean = false,
) : Parcelable {

    /**
     * Compares ids ignoring case and ignores every other field, so products with ids "Pro" and
     * "pro" are equal even if their prices differ.
     */
    override fun equals(other: Any?): Boolean = other is IAPProduct && other.id.equals(id, true)

    /**
     * Converts micros to currency units, so 4_990_000 gives 4.99, while the -1 unset marker passes
     * through undivided as -1.0.
     */
    val priceMicroAsDouble: Double
        get() = if (priceMicro != -1L) priceMicro.toDouble() / 1_000_000 else priceMicro.toDouble()

    /**
     * Joins packageName and id with a dot, so "app" and "monthly" give "app.monthly", and an empty
     * packageName leaves a leading dot.
     */
    val productId: String
        get() = "$packageName.$id"

    /**
     * Lowercases with a fixed locale so the hash stays consistent with the case-insensitive equals
     * whatever the device locale is.
     */
    @SuppressLint("DefaultLocale")
    override fun hashCode(): Int =
        id.lowercase(Locale.US).hashCode()

    /**
     * A product counts as valid only once it has a non-empty price string.
     */
    val isValid: Boolean
        get() = !price.isNullOrEmpty()

    companion object CREATOR : Parcelable.Creator<IAPProduct> {
        // Reads fields in the order writeToParcel writes them. Slots for non-null properties use
        // !!, so a null string there throws.
        override fun createFromParcel(parcel: Parcel): IAPProduct = IAPProduct(
            id = parcel.readString()!!,
            groupType = parcel.readString(),
            label = parcel.readString()!!,
            discountBase = parcel.readString(),
            isSelectedByDefault = parcel.readInt() != 0,
            iconId = parcel.readString(),
            title = parcel.readString(),
            description = parcel.readString(),
            trialDuration = parcel.readString()!!,
            trialTitle = parcel.readString()!!,
            trialDescription = parcel.readString()!!,
            featureLabel = parcel.readString(),
            displayType = parcel.readString()!!,
            unit = parcel.readString(),
            unitAmount = parcel.readLong(),
            durationUnits = parcel.readLong(),
            theme = parcel.readString(),
            badge = parcel.readString(),
            packageName = parcel.readString()!!,
            products = if (parcel.readInt() == 0) null else ArrayList<IAPProduct>().also {
                // The presence flag was already read, so this reads the count and then decodes
                // each nested product recursively.
                repeat(parcel.readInt()) { _ ->
                    it.add(IAPProduct.CREATOR.createFromParcel(parcel))
                }
            },
            features = if (parcel.readInt() == 0) null else ArrayList<StoreFeature>().also {
                // Uses the same flag-then-count layout, with each element decoded by
                // StoreFeature.CREATOR.
                repeat(parcel.readInt()) { _ ->
                    it.add(StoreFeature.CREATOR.createFromParcel(parcel))
                }
            },
            price = parcel.readString(),
            priceCurrencyCode = parcel.readString(),
            priceMicro = parcel.readLong(),
            isFreeTrialEnabled = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<IAPProduct>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(groupType)
            writeString(label)
            writeString(discountBase)
            // Booleans travel as 1 or 0 ints, matching the readInt() != 0 check on the read side.
            writeInt(if (isSelectedByDefault) 1 else 0)
            writeString(iconId)
            writeString(title)
            writeString(description)
            writeString(trialDuration)
            writeString(trialTitle)
            writeString(trialDescription)
            writeString(featureLabel)
            writeString(displayType)
            writeString(unit)
            writeLong(unitAmount)
            writeLong(durationUnits)
            writeString(theme)
            writeString(badge)
            writeString(packageName)
            // Writes 0 for null, or else 1, the size and each element, so an empty list stays
            // distinct from null after a round trip.
            if (products == null) writeInt(0) else {
                writeInt(1)
                writeInt(products!!.size)
                products!!.forEach { product -> product.writeToParcel(dest, flags) }
            }
            if (features == null) writeInt(0) else {
                writeInt(1)
                writeInt(features!!.size)
                features!!.forEach { feature -> feature.writeToParcel(dest, flags) }
            }
            writeString(price)
            writeString(priceCurrencyCode)
            // Any field added to this sequence needs a read at the matching position in
            // createFromParcel.
            writeLong(priceMicro)
            writeInt(if (isFreeTrialEnabled) 1 else 0)
        }
    }
}
