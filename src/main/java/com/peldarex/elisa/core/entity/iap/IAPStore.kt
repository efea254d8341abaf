/*
 * Holds an in-app purchase catalogue of product groups plus optional features, and copies it
 * through a Parcel as group count and groups, then a 0/1 features flag, count and features.
 * CREATOR must read in exactly that order. Lookups take an id that may name a group or a product.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IAPStore(var productGroups: List<IAPProductGroup> = ArrayList(),
                    var features: List<StoreFeature>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IAPStore> {
            // A features flag of 0 restores null rather than an empty list, so absent and empty
            // features stay distinct across the round trip.
            override fun createFromParcel(parcel: Parcel) = IAPStore(mutableListOf<IAPProductGroup>().apply { repeat(parcel.readInt()) { add(IAPProductGroup.CREATOR.createFromParcel(parcel)) } },
                                                                     if (parcel.readInt() == 0) null else mutableListOf<StoreFeature>().apply { repeat(parcel.readInt()) { add(StoreFeature.CREATOR.createFromParcel(parcel)) } })

            override fun newArray(size: Int) = arrayOfNulls<IAPStore>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productGroups.size)
        productGroups.forEach { it.writeToParcel(parcel, flags) }
        features?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { feature -> feature.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    /**
     * Uses the status's count for the id when it is zero or more. A negative count means the id is
     * summed over its group's products, with each product's negative count clamped to 0. For
     * example, a group reporting -1 with products at 3 and -2 gives 3. A null status, or a
     * negative count with no matching group, gives 0.
     */
    fun getCredits(status: IAPStatus?, productGroupOrProductId: String): Int {
        status?.let {
            val sCredits = it.getCreditCount(productGroupOrProductId)
            if (sCredits < 0) {
                getProductGroup(productGroupOrProductId)?.let { p ->
                    return p.products.sumBy { prod ->
                        it.getCreditCount(prod.productId).let { if (it > 0) it else 0 }
                    }
                }
            } else {
                return sCredits
            }
        }
        return 0
    }

    /**
     * Picks the group holding the product, then the product inside it. A group whose own id equals
     * productId can win here and then yield null.
     */
    fun getProduct(productId: String): IAPProduct? = getProductGroup(productId)?.getProduct(productId)

    // The last matching group wins
    fun getProductGroup(productGroupIdOrProductId: String) = productGroups.lastOrNull { it.id == productGroupIdOrProductId || it.getProduct(productGroupIdOrProductId) != null }

    /**
     * Concatenates each group's ids in group order, keeping any duplicates.
     */
    fun getProductIds(): List<String> = ArrayList<String>().apply {
        productGroups.forEach { addAll(it.productIds) }
    }

    /**
     * A store with no product groups counts as invalid, whether or not it has features.
     */
    fun isValid(): Boolean = productGroups.isNotEmpty()

}
