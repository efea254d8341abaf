/*
 * Describes a category: its key, display name, image limits, description length, image assets,
 * properties, delivery price and selling options, with predicates that test the key against fixed
 * codes. It is parceled field by field, and nested objects delegate to their own writeToParcel and
 * CREATOR, so createFromParcel must read in exactly the order that writeToParcel writes. Booleans
 * travel as the ints 1 or 0, and the property list travels as a count followed by its entries.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.ping.Property
import kotlinx.parcelize.parcelableCreator

data class Category(
    val type: String = "DEFAULT",
    val key: String = "",
    val name: String = "",
    val maxItemImages: Int = 10,
    val maxFreeItemImages: Int = 5,
    val descriptionMaxLength: Int = 500,
    val doesRequireIap: Boolean = false,
    val isNew: Boolean = false,
    val creationOrder: Int = 0,
    val imageAsset: ImageAssetGroup = ImageAssetGroup.EMPTY,
    val properties: List<Property> = emptyList(),
    val deliveryPrice: DeliveryPrice = DeliveryPrice.EMPTY,
    val sellingOptions: CategorySellingOptions = CategorySellingOptions(),
    val deliverable: Boolean = false
) : Parcelable {

    /**
     * Chooses between the selected and default assets of imageAsset, and returns the default one
     * when called without an argument.
     */
    fun getImageAsset(isSelected: Boolean = false): ImageAssetDTO {
        return if (isSelected) {
            imageAsset.selected
        } else {
            imageAsset.default
        }
    }

    /**
     * Matches the key against three housing codes, which include the rent and share codes tested
     * below.
     */
    fun isAHousingCategory(): Boolean {
        return setOf("ho_sa", "ho_re", "ho_sh").contains(key)
    }

    fun isCarsCategory(): Boolean {
        return "am_4w" == key
    }

    fun isHousingRentCategory(): Boolean {
        return "ho_re" == key
    }

    fun isHousingShareCategory(): Boolean {
        return "ho_sh" == key
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(key)
            writeString(name)
            writeInt(maxItemImages)
            writeInt(maxFreeItemImages)
            writeInt(descriptionMaxLength)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (doesRequireIap) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeInt(creationOrder)
            // Nested objects write themselves inline into the same parcel, so their data sits
            // between the surrounding fields.
            imageAsset.writeToParcel(this, flags)
            // Count first, then each property
            writeInt(properties.size)
            for (property in properties) {
                property.writeToParcel(this, flags)
            }
            deliveryPrice.writeToParcel(this, flags)
            sellingOptions.writeToParcel(this, flags)
            writeInt(if (deliverable) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return with(parcel) {
                    // Each read must mirror the write sequence above, because changing a field on
                    // one side only shifts every later value. The property count is read first and
                    // that many entries follow, so a stored 2 consumes two properties. A null
                    // string in the parcel throws at the !! assertions.
                    Category(
                        type = readString()!!,
                        key = readString()!!,
                        name = readString()!!,
                        maxItemImages = readInt(),
                        maxFreeItemImages = readInt(),
                        descriptionMaxLength = readInt(),
                        doesRequireIap = readInt() != 0,
                        isNew = readInt() != 0,
                        creationOrder = readInt(),
                        imageAsset = ImageAssetGroup.CREATOR.createFromParcel(this),
                        properties = List(readInt()) { parcelableCreator<Property>().createFromParcel(this) },
                        deliveryPrice = DeliveryPrice.CREATOR.createFromParcel(this),
                        sellingOptions = CategorySellingOptions.CREATOR.createFromParcel(this),
                        deliverable = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
