/*
 * A parcelable in-app-purchase product group holding display texts, type flags and an ordered list
 * of IAPProduct entries. Identity rests only on the id, compared case-insensitively, so two groups
 * with different products can still be equal. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, with the product list written as a count followed by each product's own
 * parcel form.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class IAPProductGroup(
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var description: String? = null,
    var iconId: String? = null,
    var productsTitle: String? = null,
    var footer: String? = null,
    var productsDescription: String? = null,
    val products: List<IAPProduct> = mutableListOf<IAPProduct>(),
    var type: String = "",
    var displayType: String = "",
    var isVisible: Boolean = false,
    var assetId: String = ""
) : Parcelable {

    /**
     * Appends in place to the existing products list, so every holder of that list sees the new
     * entries.
     */
    fun addProducts(iapProducts: List<IAPProduct>) {
        (this.products as MutableList<IAPProduct>).apply {
            addAll(iapProducts)
        }
    }

    /**
     * Only ids are compared, ignoring case; two groups whose ids are both null also count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is IAPProductGroup) return false
        return other.id.equals(id, true)
    }

    /**
     * Matching is case-sensitive and returns the first product with that id, or null if there is
     * none.
     */
    fun getProduct(productId: String?): IAPProduct? {
        return products.find { it.productId.equals(productId, false) }
    }

    val productIds: List<String>
        get() = products.map { it.productId }

    /**
     * Lower-cases with Locale.US to stay consistent with the case-insensitive equals; a null id
     * hashes to 0.
     */
    override fun hashCode(): Int = id?.lowercase(Locale.US).hashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(description)
        out.writeString(iconId)
        out.writeString(productsTitle)
        out.writeString(footer)
        out.writeString(productsDescription)
        // The count written here tells createFromParcel how many IAPProduct records follow.
        out.writeInt(products.size)
        products.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(type)
        out.writeString(displayType)
        out.writeInt(if (isVisible) 1 else 0)
        out.writeString(assetId)
    }

    companion object {
        private const val HIGHLIGHT_ITEM: String = "highlight_item"
        private const val VIP: String = "vip"
        const val NONE_ID: String = "none_selected_group"

        /**
         * True for "vip" or "highlight_item" in any letter case, for example "VIP".
         */
        fun isVip(productTypeAsString: String): Boolean {
            return productTypeAsString.equals(VIP, true) || productTypeAsString.equals(HIGHLIGHT_ITEM, true)
        }

        /**
         * A placeholder group carrying NONE_ID, with every other field at its default.
         */
        fun noneProductGroup(): IAPProductGroup = IAPProductGroup().apply {
            id = NONE_ID
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IAPProductGroup> = object : Parcelable.Creator<IAPProductGroup> {
            override fun createFromParcel(source: android.os.Parcel): IAPProductGroup {
                return IAPProductGroup(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    mutableListOf<IAPProduct>().apply {
                        (0 until source.readInt()).forEach {
                            // Each product is read from the shared parcel in turn, so the stream
                            // is positioned at type right after the loop.
                            val iapProduct = IAPProduct.CREATOR.createFromParcel(source)
                            add(iapProduct)
                        }
                    },
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IAPProductGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
