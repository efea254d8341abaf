/*
 * Holds one search filter, built from a Category or field by field, and passes it between Android
 * components as a Parcelable. Equality and hashing rest only on key, value and param, so filters
 * that differ in any other field count as equal. writeToParcel and the nested Creator must handle
 * fields in the same order, with nullable nested objects flagged and properties prefixed by their
 * count. The companion resolves a filter from PeldarexMenuData by section param and item key, both
 * compared ignoring case.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import com.peldarex.elisa.core.entity.ping.Property

data class PeldarexFilter(
    var key: String = "",
    var value: String = "",
    val iconId: String? = null,
    val query: String? = null,
    val isNew: Boolean = false,
    val category: String? = null,
    val defaultSort: String? = null,
    var param: String? = null,
    val keywords: List<String> = emptyList(),
    val categoryFilterDetails: CategoryFilterDetails? = null,
    val filters: List<String> = emptyList(),
    val sortingList: List<String> = emptyList(),
    val collectionId: String? = null,
    val categories: String? = null,
    val type: String? = null,
    val url: String? = null,
    var isSuggestion: Boolean = false,
    var imageAssetGroup: ImageAssetGroup? = null,
    val properties: List<Property> = emptyList()
) : Parcelable, Cloneable {

    /**
     * Takes key and value from the category's key and name; the other fields keep their defaults
     * apart from the two set below.
     */
    constructor(
        category: Category,
        param: String?
    ) : this(key = category.key, value = category.name) {
        // The check is by reference, so only the shared EMPTY instance becomes null and any other
        // instance is kept as is.
        imageAssetGroup = category.imageAsset.takeIf { it !== ImageAssetGroup.EMPTY  }
        this.param = param
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the lists, details, image group and
     * properties of the original.
     */
    override public fun clone(): Any {
        return super.clone()
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The exact class must match, so a subclass instance never equals a PeldarexFilter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PeldarexFilter::class.java != other.javaClass) return false

        val that = other as PeldarexFilter
        if (key != that.key) return false
        if (value != that.value) return false
        // When param is null the filters match only if the other param is null too; otherwise the
        // strings are compared with equals.
        return param?.equals(that.param) ?: (that.param == null)
    }

    private fun isAnyCategoryOfType(category: String): Boolean {
        // Matches the bare code or the code followed by an underscore: with "am", the keys "am"
        // and "am_x" match but "amx" does not.
        return category == key || key.startsWith("${category}_")
    }

    val isAnyCarCategory: Boolean
        get() = isAnyCategoryOfType(CATEGORY_AM)

    val isAnyHousingCategory: Boolean
        get() = isAnyCategoryOfType(CATEGORY_HO)

    /**
     * Uses the same three fields as equals; since they are vars, changing one while the filter is
     * a key in a hash map or set leaves it under a stale hash.
     */
    override fun hashCode(): Int {
        var result: Int = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are written in the exact order createFromParcel reads them, so adding or moving a
     * field means changing both methods together.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(iconId)
        out.writeString(query)
        out.writeInt(if (isNew) 1 else 0)
        out.writeString(category)
        out.writeString(defaultSort)
        out.writeString(param)
        out.writeStringList(keywords)
        // A 1 or 0 marker is written first so the reader knows whether a nested details object
        // follows.
        if (categoryFilterDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            categoryFilterDetails.writeToParcel(out, flags)
        }
        out.writeStringList(filters)
        out.writeStringList(sortingList)
        out.writeString(collectionId)
        out.writeString(categories)
        out.writeString(type)
        out.writeString(url)
        out.writeInt(if (isSuggestion) 1 else 0)
        if (imageAssetGroup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imageAssetGroup!!.writeToParcel(out, flags)
        }
        out.writeInt(properties.size)
        for (property in properties) {
            property.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PeldarexFilter> {
        public override fun createFromParcel(parcel: Parcel): PeldarexFilter {
            // Key and value are written from non-null strings, so the !! throws only on a parcel
            // not produced by writeToParcel.
            val key = parcel.readString()!!
            val value = parcel.readString()!!
            val iconId = parcel.readString()
            val query = parcel.readString()
            val isNew = parcel.readInt() != 0
            val category = parcel.readString()
            val defaultSort = parcel.readString()
            val param = parcel.readString()
            val keywords = parcel.createStringArrayList()!!
            val categoryFilterDetails = when(parcel.readInt()) {
                0 -> null
                else -> CategoryFilterDetails.CREATOR.createFromParcel(parcel)
            }
            val filters = parcel.createStringArrayList()!!
            val sortingList = parcel.createStringArrayList()!!
            val collectionId = parcel.readString()
            val categories = parcel.readString()
            val type = parcel.readString()
            val url = parcel.readString()
            val isSuggestion = parcel.readInt() != 0
            val imageAssetGroup = when(parcel.readInt()) {
                0 -> null
                else -> ImageAssetGroup.CREATOR.createFromParcel(parcel)
            }
            val properties = List(parcel.readInt()) { Property.CREATOR.createFromParcel(parcel) }
            return PeldarexFilter(key, value, iconId, query, isNew, category, defaultSort,
                                param, keywords, categoryFilterDetails, filters, sortingList, collectionId, categories, type, url, isSuggestion, imageAssetGroup, properties)
        }

        public override fun newArray(size: Int): Array<PeldarexFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilter> = Creator()

        const val CATEGORY_AM = "am"
        const val CATEGORY_HO = "ho"

        // Every matching section is searched; a match in a later section replaces an earlier one
        fun getFilterFromKey(key: String?, filterType: String?, menuData: PeldarexMenuData?): PeldarexFilter? {
            var foundItem: PeldarexMenuItem? = null
            // A null menuData is treated as having no sections, so the result is null.
            for (section in menuData?.sections ?: emptyList()) {
                if (section.param.equals(filterType, ignoreCase = true)) {
                    for (item in section.items) {
                        // Only the first matching key within a section is taken; the outer loop
                        // still goes on to later sections.
                        if (item.getKey().equals(key, ignoreCase = true)) {
                            foundItem = item
                            break
                        }
                    }
                }
            }
            return foundItem?.filter
        }
    }
}
