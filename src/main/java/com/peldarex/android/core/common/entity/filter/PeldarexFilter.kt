/*
 * PeldarexFilter holds one selectable filter with its display and query data, built either from
 * named arguments or from a Category, and it moves between components as a Parcelable. Equality
 * and hashing look only at key, value and param, so filters that differ in any other field compare
 * equal. writeToParcel and Creator.createFromParcel must walk the fields in the same order:
 * nullable nested objects get a 1/0 presence marker first, and properties get a count first. The
 * companion looks up a filter inside a PeldarexMenuData by section param and item key.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.ping.Property
import kotlinx.parcelize.parcelableCreator

/**
 * key, value and param are mutable and feed hashCode, so they must not change while the object is
 * a key in a hash map or an element of a hash set, or it can no longer be found.
 */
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
    val properties: List<Property> = emptyList(),
) : Parcelable,
    Cloneable {
    /**
     * Starts from all defaults, then overwrites only key, value, param and possibly
     * imageAssetGroup from the category.
     */
    constructor(
        category: Category,
        param: String?,
    ) : this() {
        key = category.key
        value = category.name
        // This is an identity check, so only the exact EMPTY instance is skipped; a distinct group
        // with the same contents is still stored.
        if (category.imageAsset !== ImageAssetGroup.EMPTY) {
            imageAssetGroup = category.imageAsset
        }
        this.param = param
    }

    /**
     * Object.clone makes a shallow copy, so lists and nested objects are shared between the
     * copies; implementing Cloneable is what keeps it from throwing CloneNotSupportedException.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly; an instance of any other class is never equal.
        if (other == null || PeldarexFilter::class.java != other::class.java) {
            return false
        }
        val that = other as PeldarexFilter
        // For example, two filters with key "am", value "Cars" and param null are equal even if
        // their url or keywords differ.
        if (key != that.key) return false
        if (value != that.value) return false
        return if (param != null) param == that.param else that.param == null
    }

    /**
     * Uses the same three fields as equals with the usual 31 multiplier; a null param contributes
     * 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    /**
     * For example, key "am_suv" matches through the "am_" prefix, while "amx" matches neither "am"
     * nor "am_".
     */
    val isAnyCarCategory: Boolean
        get() = isAnyCategoryOfType("am")

    val isAnyHousingCategory: Boolean
        get() = isAnyCategoryOfType("ho")

    // True if the key is the given category itself or starts with it followed by an underscore.
    private fun isAnyCategoryOfType(category: String) = key == category || key.startsWith("${category}_")

    /**
     * Prints every field, unlike equals and hashCode, so two equal filters can print differently.
     */
    override fun toString(): String {
        return "PeldarexFilter(" +
            "key=$key, " +
            "value=$value, " +
            "iconId=$iconId, " +
            "query=$query, " +
            "isNew=$isNew, " +
            "category=$category, " +
            "defaultSort=$defaultSort, " +
            "param=$param, " +
            "keywords=$keywords, " +
            "categoryFilterDetails=$categoryFilterDetails, " +
            "filters=$filters, " +
            "sortingList=$sortingList, " +
            "collectionId=$collectionId, " +
            "categories=$categories, " +
            "type=$type, " +
            "url=$url, " +
            "isSuggestion=$isSuggestion, " +
            "imageAssetGroup=$imageAssetGroup, " +
            "properties=$properties)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeString(iconId)
        dest.writeString(query)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeString(category)
        dest.writeString(defaultSort)
        dest.writeString(param)
        dest.writeStringList(keywords)
        // A null object writes only the 0 marker; otherwise 1 is followed by the object's own
        // fields.
        categoryFilterDetails?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeStringList(filters)
        dest.writeStringList(sortingList)
        dest.writeString(collectionId)
        dest.writeString(categories)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeInt(if (isSuggestion) 1 else 0)
        imageAssetGroup?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // The count comes first so the reader knows how many properties follow; an empty list
        // writes just 0.
        dest.writeInt(properties.size)
        properties.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; key, value and the three
     * string lists are asserted non-null with !!, so a parcel holding null there throws.
     */
    class Creator : Parcelable.Creator<PeldarexFilter> {
        override fun createFromParcel(source: Parcel): PeldarexFilter {
            return PeldarexFilter(
                key = source.readString()!!,
                value = source.readString()!!,
                iconId = source.readString(),
                query = source.readString(),
                isNew = source.readInt() != 0,
                category = source.readString(),
                defaultSort = source.readString(),
                param = source.readString(),
                keywords = source.createStringArrayList()!!,
                categoryFilterDetails =
                    if (source.readInt() != 0) {
                        CategoryFilterDetails.CREATOR.createFromParcel(
                            source,
                        )
                    } else {
                        null
                    },
                filters = source.createStringArrayList()!!,
                sortingList = source.createStringArrayList()!!,
                collectionId = source.readString(),
                categories = source.readString(),
                type = source.readString(),
                url = source.readString(),
                isSuggestion = source.readInt() != 0,
                imageAssetGroup =
                    if (source.readInt() == 0) {
                        null
                    } else {
                        ImageAssetGroup.CREATOR.createFromParcel(
                            source,
                        )
                    },
                properties = let {
                    val size = source.readInt()
                    val list = ArrayList<Property>(size)
                    for (i in 0 until size) {
                        list.add(parcelableCreator<Property>().createFromParcel(source))
                    }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<PeldarexFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val CATEGORY_AM = "am"
        const val CATEGORY_HO = "ho"

        /**
         * Scans every section whose param equals filterType ignoring case and, inside it, the
         * items whose key equals key ignoring case.
         */
        fun getFilterFromKey(
            key: String?,
            filterType: String?,
            menuData: PeldarexMenuData?,
        ): PeldarexFilter? {
            var menuItem: PeldarexMenuItem? = null
            for (section in menuData?.sections.orEmpty()) {
                if (section.param.equals(filterType, true)) {
                    for (item in section.items) {
                        if (item.key.equals(key, true)) {
                            menuItem = item
                            // break leaves only the inner loop, so a match in a later section
                            // overwrites an earlier one and the last match wins.
                            break
                        }
                    }
                }
            }
            // Returns null when menuData is null, nothing matches, or the matched item has no
            // filter.
            return menuItem?.filter
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilter> = Creator()
    }
}
