/*
 * Holds a store's product groups and optional features, and answers lookups over them: finding a
 * group or product by id, listing product ids, and totalling credits from an IAPStatus. getCredits
 * and getProduct both go through getProductGroup. writeToParcel and the nested Creator must keep
 * the same field order, because a Parcel is read back by position.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IAPStore(
    var productGroups: List<IAPProductGroup> = ArrayList(),
    var features: List<StoreFeature>? = null
) : Parcelable {

    /**
     * Returns 0 for a null status, otherwise the status's count for the id. A negative count is
     * clamped and then replaced by a group total, so the result is never negative.
     */
    fun getCredits(status: IAPStatus?, productGroupOrProductId: String): Int {
        var credits = 0
        if (status == null) {
            return 0
        }

        credits = status.getCreditCount(productGroupOrProductId)
        // Example: a direct count of -1 for a group whose products have counts 3, -1 and 2 gives 3
        // + 2 = 5. Because getProductGroup also matches product ids, a product id with a negative
        // count sums its whole group.
        if (credits < 0) {
            credits = 0
            // check if productGroupOrProductId is productGroupId
            getProductGroup(productGroupOrProductId)?.let {
                for ((productId1) in it.products) {
                    val productCredits = status.getCreditCount(productId1)
                    if (productCredits > 0) {
                        credits += productCredits
                    }
                }
            }
        }


        return credits
    }


    fun getProduct(productId: String?): IAPProduct? {
        return getProductGroup(productId)?.getProduct(productId)
    }

    /**
     * @param productGroupIdOrProductId ProductGroupId or productId within group
     */
    fun getProductGroup(productGroupIdOrProductId: String?): IAPProductGroup? {
        // lastOrNull means that when several groups match, by group id or by a product inside
        // them, the last one in the list wins.
        return productGroups.lastOrNull {
            it.id == productGroupIdOrProductId || it.getProduct(productGroupIdOrProductId) != null
        }
    }

    fun getProductIds(): List<String>{
        val productIds: MutableList<String> = mutableListOf()
        // Ids are appended in group order and duplicates across groups are kept; map is used only
        // for its side effect, and its result is discarded.
        productGroups.map { productGroup ->
            productIds.addAll(productGroup.getProductIds())
        }

        return productIds
    }

    val isValid: Boolean
            get() = productGroups.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productGroups.size)
        for (productGroup in productGroups) {
            productGroup.writeToParcel(dest, flags)
        }
        // Features are written as a presence flag (0 for null, 1 otherwise), then the size, then
        // each entry, so a null list and an empty list stay distinct.
        val features = this.features
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(features.size)
            for (feature in features) {
                feature.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<IAPStore> {
        override fun createFromParcel(source: Parcel): IAPStore {
            // Reads in exactly the order writeToParcel wrote: the group count and the groups, then
            // the feature flag, count and entries.
            val productGroupCount = source.readInt()
            val productGroups = ArrayList<IAPProductGroup>(productGroupCount)
            repeat(productGroupCount) {
                productGroups.add(IAPProductGroup.CREATOR.createFromParcel(source))
            }
            return IAPStore(
                productGroups,
                if (source.readInt() == 0) {
                    null
                } else {
                    val featureCount = source.readInt()
                    val features = ArrayList<StoreFeature>(featureCount)
                    repeat(featureCount) {
                        features.add(StoreFeature.CREATOR.createFromParcel(source))
                    }
                    features
                }
            )
        }

        override fun newArray(size: Int): Array<IAPStore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IAPStore> = Creator()
    }
}
