/*
 * Models an in-app purchase offer with its pricing, trial and display fields, and moves it across
 * Android Parcels. Identity is the id alone, compared without regard to case, so equals and
 * hashCode ignore every other field. writeToParcel and createFromParcel must keep the same field
 * order. Nested products are written and read through this class's own parcel methods, and
 * features through StoreFeature's.
 */
package com.peldarex.elisa.core.entity.iap

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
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
        var isFreeTrialEnabled: Boolean = false
) : Parcelable {

    /**
     * Converts micro units to whole currency units, so 4990000 becomes 4.99. The default -1 is not
     * divided and comes back as -1.0.
     */
    val priceMicroAsDouble: Double
        get() = if (priceMicro != -1L) priceMicro / 1000000.toDouble() else priceMicro.toDouble()

    /**
     * Joins packageName and id with a dot, so package "pkg" and id "pro" give "pkg.pro".
     */
    fun getProductId(): String {
        return "$packageName.$id"
    }

    /**
     * A product counts as valid only when price is non-null and non-empty. No other field is
     * checked.
     */
    val isValid: Boolean
        get() = !price.isNullOrEmpty()

    override fun describeContents(): Int  = 0

    override fun equals(other: Any?): Boolean {
        // Only id is compared, ignoring case, so "Pro" and "pro" are equal even when their prices
        // or packages differ.
        return other is IAPProduct && other.id.equals(id, ignoreCase = true)
    }

    @SuppressLint("DefaultLocale")
    override fun hashCode(): Int {
        // Lowercasing with a fixed Locale.US gives ids that differ only in case, such as "Pro" and
        // "pro", the same hash, which matches equals.
        return id.lowercase(Locale.US).hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(groupType)
        writeString(label)
        writeString(discountBase)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        writeInt((if (isSelectedByDefault) 1 else 0))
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
        // A null list writes a single 0 marker. A non-null list writes 1, then its size, then each
        // element inline.
        products?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { it.writeToParcel(this, flags) }
        } ?: writeInt(0)
        features?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { it.writeToParcel(this, flags) }
        } ?: writeInt(0)
        // The price fields come after both list blocks, so the reader must consume each list
        // completely before reading them.
        writeString(price)
        writeString(priceCurrencyCode)
        writeLong(priceMicro)
        writeInt((if (isFreeTrialEnabled) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<IAPProduct> {

        override fun createFromParcel(parcel: Parcel): IAPProduct = with(parcel) {
            // Fields are read in exactly the order writeToParcel wrote them. Each String field
            // that cannot be null uses !!, so a null there throws NullPointerException.
            IAPProduct(
                    id = readString()!!,
                    groupType = readString(),
                    label = readString()!!,
                    discountBase = readString(),
                    isSelectedByDefault = readInt() != 0,
                    iconId = readString(),
                    title = readString(),
                    description = readString(),
                    trialDuration = readString()!!,
                    trialTitle = readString()!!,
                    trialDescription = readString()!!,
                    featureLabel = readString(),
                    displayType = readString()!!,
                    unit = readString(),
                    unitAmount = readLong(),
                    durationUnits = readLong(),
                    theme = readString(),
                    badge = readString(),
                    packageName = readString()!!,
                    products = if (readInt() == 0) null else {
                        // Each element is written in place by the element's own writeToParcel
                        val size = readInt()
                        // Reads exactly size nested products in order through this creator, with
                        // capacity preallocated to size.
                        ArrayList<IAPProduct>(size).apply { repeat(size) { add(CREATOR.createFromParcel(parcel)) } }
                    },
                    features = if (readInt() == 0) null else {
                        val size = readInt()
                        // Relies on StoreFeature.CREATOR reading back exactly the bytes that
                        // StoreFeature.writeToParcel wrote.
                        ArrayList<StoreFeature>(size).apply { repeat(size) { add(StoreFeature.CREATOR.createFromParcel(parcel)) } }
                    },
                    price = readString(),
                    priceCurrencyCode = readString(),
                    priceMicro = readLong(),
                    isFreeTrialEnabled = readInt() != 0
            )
        }

        /**
         * Every slot of the returned array is null until the caller fills it.
         */
        override fun newArray(size: Int): Array<IAPProduct?> = arrayOfNulls(size)
    }
}
