/*
 * Holds a group of products with its display texts, type and display settings, a visibility flag
 * and an asset id. Equality and hashing go by id alone, ignoring case, in place of the data-class
 * versions, while toString and copy still use every property. Products can be looked up by id or
 * reduced to their SKUs. CREATOR rebuilds the group from a Parcel by reading fields in exactly the
 * order writeToParcel writes them.
 */
package com.peldarex.android.iap.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class PeldarexIAPProductGroup @JvmOverloads constructor(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var iconId: String? = null,
    var productsTitle: String? = null,
    var footer: String? = null,
    var productsDescription: String? = null,
    val products: MutableList<PeldarexIAPProduct> = mutableListOf(),
    var type: String = "",
    var displayType: String = "",
    var isVisible: Boolean = false,
    var assetId: String = ""
) : Parcelable {

    /**
     * Case-insensitive, so "FAT" or "Fat" also match; any other displayType, including the empty
     * default, gives false.
     */
    fun isFatButtonStyle(): Boolean {
        return displayType.equals(FAT_BUTTON_STYLE, true)
    }

    /**
     * Appends without checking for duplicates; copy() passes the same list reference, so a copied
     * group sees these additions too.
     */
    fun addProducts(peldarexIAPProducts: List<PeldarexIAPProduct>) {
        products.addAll(peldarexIAPProducts)
    }

    override fun equals(other: Any?): Boolean {
        // Two groups whose ids are both null count as equal, since the nullable equals treats two
        // nulls as equal.
        return other is PeldarexIAPProductGroup && other.id.equals(id, ignoreCase = true)
    }

    /**
     * Lowercases with a fixed locale so the hash agrees with the case-insensitive equals; a null
     * id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.lowercase(Locale.US)?.hashCode() ?: 0
    }

    // Compares each product's id and returns the first product that matches
    fun getProduct(productId: String?): PeldarexIAPProduct? {
        for (product in products) {
            // Unlike group equality, this match is case-sensitive.
            if (product.id.equals(productId)) return product
        }
        return null
    }

    fun getSkus(): List<String> {
        // Gives one entry per product in list order, so duplicate SKUs are kept.
        return products.map { it.sku }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(iconId)
        parcel.writeString(productsTitle)
        parcel.writeString(footer)
        parcel.writeString(productsDescription)
        // The count goes before the products so the reader knows how many nested product records
        // to consume.
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, 0)
        }
        parcel.writeString(type)
        parcel.writeString(displayType)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(assetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val NONE_ID = "none_selected_group"
        const val FAT_BUTTON_STYLE = "fat"

        const val VIP = "vip"
        const val HIGHLIGHT_ITEM = "highlight_item"

        /**
         * True for "vip" or "highlight_item" in any case: "VIP" gives true and "premium" gives
         * false.
         */
        fun isVip(productTypeAsString: String): Boolean {
            return (productTypeAsString.equals(VIP, ignoreCase = true)
                    || productTypeAsString.equals(HIGHLIGHT_ITEM, ignoreCase = true))
        }

        /**
         * Returns a new placeholder on each call with only id set, no products, empty strings and
         * isVisible false.
         */
        fun noneProductGroup(): PeldarexIAPProductGroup {
            return PeldarexIAPProductGroup().apply {
                id = NONE_ID
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexIAPProductGroup> = object : Parcelable.Creator<PeldarexIAPProductGroup> {
            override fun createFromParcel(parcel: Parcel): PeldarexIAPProductGroup {
                val productGroup = PeldarexIAPProductGroup()
                productGroup.id = parcel.readString()
                productGroup.title = parcel.readString()
                productGroup.description = parcel.readString()
                productGroup.iconId = parcel.readString()
                productGroup.productsTitle = parcel.readString()
                productGroup.footer = parcel.readString()
                productGroup.productsDescription = parcel.readString()
                var productCount = parcel.readInt()
                // Each nested read moves the parcel forward, so the fields after this loop line up
                // only if every product reads back exactly what it wrote.
                while (productCount != 0) {
                    productGroup.products.add(PeldarexIAPProduct.CREATOR.createFromParcel(parcel) as PeldarexIAPProduct)
                    productCount--
                }
                productGroup.type = parcel.readString()!!
                productGroup.displayType = parcel.readString()!!
                // Reads the 1 or 0 written for isVisible; any non-zero value becomes true.
                productGroup.isVisible = parcel.readInt() != 0
                productGroup.assetId = parcel.readString()!!
                return productGroup
            }

            override fun newArray(size: Int): Array<PeldarexIAPProductGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
