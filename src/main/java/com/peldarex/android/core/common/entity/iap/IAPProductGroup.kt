/*
 * Holds a group of in-app purchase products with display text, a type, a display type and a
 * visibility flag, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order and the private Parcel constructor reads them back in that same
 * order, so the two must change together. Equality and hashing use only the id, compared without
 * regard to case, so groups with the same id but different products count as equal. Products can
 * be appended after construction and looked up by product id.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Locale

data class IAPProductGroup(var id: String? = null,
                           var title: String? = null,
                           var subtitle: String? = null,
                           var description: String? = null,
                           var iconId: String? = null,
                           var productsTitle: String? = null,
                           var footer: String? = null,
                           var productsDescription: String? = null,
                           val products: List<IAPProduct> = ArrayList(),
                           var type: String = "",
                           var displayType: String = "",
                           var isVisible: Boolean = false,
                           var assetId: String = ""
) : Parcelable {

    /**
     * Reads the product list as a count followed by that many products, and reads type,
     * displayType and assetId with !! because writeToParcel always writes those non-null
     * properties.
     */
    private constructor(p: Parcel) : this(
            p.readString(),
            p.readString(),
            p.readString(),
            p.readString(),
            p.readString(),
            p.readString(),
            p.readString(),
            p.readString(),
            p.run {
                val _size = readInt()
                MutableList(_size) {
                    IAPProduct.CREATOR.createFromParcel(p)
                }
            },
            p.readString()!!,
            p.readString()!!,
            0 != p.readInt(),
            p.readString()!!
    )

    /**
     * The default ArrayList and the MutableList built from a Parcel are both mutable lists, which
     * this cast depends on.
     */
    fun addProducts(iapProducts: List<IAPProduct>){
        (products as MutableList<IAPProduct>).addAll(iapProducts)
    }

    fun getProductIds(): List<String> {
        return products.map { it.productId }
    }

    fun getProduct(productId: String?): IAPProduct? {
        for (product: IAPProduct in products) {
            // The match is case-sensitive, unlike equals, which ignores case on the group id.
            if (product.productId.equals(productId, ignoreCase = false)) {
                return product
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(iconId)
        dest.writeString(productsTitle)
        dest.writeString(footer)
        dest.writeString(productsDescription)
        dest.writeInt(products.size)
        products.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        dest.writeString(displayType)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeString(assetId)
    }

    override fun equals(other: Any?): Boolean {
        return other is IAPProductGroup && other.id.equals(id, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Lowercasing with a fixed locale keeps the hash consistent with the case-insensitive
        // equals, so "Gold" and "GOLD" hash alike; a null id hashes to 0.
        return id?.lowercase(Locale.US).hashCode()
    }

    companion object {
        const val NONE_ID = "none_selected_group"
        private const val VIP = "vip"
        private const val HIGHLIGHT_ITEM = "highlight_item"

        @JvmField
        val CREATOR: Parcelable.Creator<IAPProductGroup> = Creator()

        /**
         * A placeholder group whose only set field is the NONE_ID id.
         */
        fun noneProductGroup(): IAPProductGroup {
            return IAPProductGroup().apply {
                this.id = NONE_ID
            }
        }

        /**
         * True for "vip" or "highlight_item" in any letter case, so "VIP" also counts.
         */
        fun isVip(productTypeAsString:String):Boolean{
            return productTypeAsString.equals(VIP,true) || productTypeAsString.equals(HIGHLIGHT_ITEM,true)
        }
    }

    class Creator : Parcelable.Creator<IAPProductGroup> {
        override fun createFromParcel(parcel: Parcel): IAPProductGroup {
            return IAPProductGroup(parcel)
        }

        override fun newArray(size: Int): Array<IAPProductGroup?> {
            return arrayOfNulls(size)
        }
    }
}
