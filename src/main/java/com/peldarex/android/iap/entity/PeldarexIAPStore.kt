/*
 * Holds a store catalogue made of an ordered list of product groups, an optional list of features
 * and a private timestamp. Lookups walk the groups to find a group or product by id. getCredits
 * combines those lookups with a status object to count the remaining credits. Parceling delegates
 * to each group's and feature's own writeToParcel, and CREATOR reads in the same order: timestamp,
 * group count, groups, feature flag, then features.
 */
package com.peldarex.android.iap.entity

import android.os.Parcel
import android.os.Parcelable

data class PeldarexIAPStore(
    private var timestamp: Long = 0,
    var productGroups: MutableList<PeldarexIAPProductGroup> = mutableListOf(),
    var features: List<StoreFeature>? = null
) : Parcelable {

    fun addProductGroup(product: PeldarexIAPProductGroup) {
        productGroups.add(product)
    }

    /**
     * Every match overwrites the result, so the last matching group is returned; null when none matches.
     */
    fun getProductGroup(productGroupIdOrProductId: String?): PeldarexIAPProductGroup? {
        var group: PeldarexIAPProductGroup? = null
        productGroups.forEach {
            // Group ids are compared with case-sensitive ==, unlike the case-insensitive
            // PeldarexIAPProductGroup.equals.
            if (it.id == productGroupIdOrProductId
                || it.getProduct(productGroupIdOrProductId) != null) {
                group = it
            }
        }
        return group
    }

    fun getCredits(status: PeldarexIAPStatus?, productGroupOrProductId: String): Int {
        // A null status or a zero count gives 0, and a positive count is returned unchanged; only
        // a negative count leads to the per-product sum.
        return when (val credits = status?.getCreditCount(productGroupOrProductId) ?: 0) {
            0 -> 0
            else -> if (credits < 0) {
                // Sum the positive credits of the group's products
                var remainingCredits = 0
                val productGroup = getProductGroup(productGroupOrProductId)
                // Each product's first component is passed to the status, and null or non-positive
                // counts are skipped. For example, products holding 3, 0 and 2 credits give 5, and
                // an unknown group gives 0.
                productGroup?.products?.forEach { (productId) ->
                    val productCredit = status?.getCreditCount(productId)
                    if (productCredit != null && productCredit > 0) {
                        remainingCredits+=productCredit
                    }
                }
                // This return leaves getCredits itself, not just the when branch.
                return remainingCredits
            } else credits
        }
    }

    /**
     * Resolves through the group lookup, then finds the product with that id in the group.
     */
    fun getProduct(productId: String?): PeldarexIAPProduct? {
        // An id that matches only a group id, and none of that group's products, yields null.
        return getProductGroup(productId)?.getProduct(productId)
    }

    val skus: List<String>
        get() {
            // Builds a new list on every read, in group order, keeping duplicates.
            val skus = mutableListOf<String>()
            productGroups.forEach {
                skus.addAll(it.getSkus())
            }
            return skus
        }

    /**
     * Only the group count matters here; features are ignored.
     */
    val isValid: Boolean
        get() = productGroups.size > 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(timestamp)
        parcel.writeInt(productGroups.size)
        for (productGroup in productGroups) {
            productGroup.writeToParcel(parcel, 0)
        }
        val features = this.features
        // The 1/0 flag lets the reader tell a null features list from an empty one. An empty list
        // writes 1 then 0 and is read back as empty, not null.
        if (null != features) {
            parcel.writeInt(1)
            parcel.writeInt(features.size)
            for (feature in features) {
                feature.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexIAPStore> = object : Parcelable.Creator<PeldarexIAPStore> {
            override fun createFromParcel(parcel: Parcel): PeldarexIAPStore {
                // The timestamp is read first, matching writeToParcel, and passed to the
                // constructor because the property is private.
                val peldarexIAPStore = PeldarexIAPStore(parcel.readLong())

                // Reading product groups
                var groupCount = parcel.readInt()
                while (groupCount != 0) {
                    peldarexIAPStore.productGroups.add(PeldarexIAPProductGroup.CREATOR.createFromParcel(parcel))
                    groupCount--
                }

                // Reading store features
                if (parcel.readInt() != 0) {
                    var featureCount = parcel.readInt()
                    val storeFeatures = ArrayList<StoreFeature>(featureCount)
                    while (featureCount != 0) {
                        storeFeatures.add(StoreFeature.CREATOR.createFromParcel(parcel) as StoreFeature)
                        featureCount--
                    }
                    peldarexIAPStore.features = storeFeatures
                }

                return peldarexIAPStore
            }

            override fun newArray(size: Int): Array<PeldarexIAPStore?> {
                return arrayOfNulls(size)
            }
        }
    }
}
