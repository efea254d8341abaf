/*
 * Holds the parsed result of a server ping and turns its raw `tags` and `filters` groups into
 * app-level lists: body types, sell, discovery and preset categories, per-category filters, prices
 * and sortings. Every derived list is rebuilt on each read from the current `tags`, `filters` and
 * `itemPhotoSettings`, so nothing is cached and a change to those fields shows on the next read.
 * The class is Parcelable. `writeToParcel` writes the fields in a fixed order, and the nested
 * `Creator` reads them back in exactly that order, so adding or moving a field means changing both
 * in step.
 */
package com.peldarex.android.entity

import com.peldarex.android.core.common.entity.settings.ItemPhotoSettings

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.peldarex.elisa.core.entity.ping.Property
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.CarProperty
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.CategoryFilter
import com.peldarex.elisa.core.entity.CategoryPrice
import com.peldarex.elisa.core.entity.CategorySorting
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import com.peldarex.elisa.core.entity.PayPalSetting
import com.peldarex.elisa.core.entity.User
import com.peldarex.elisa.core.entity.filter.PeldarexFilterGroup
import com.peldarex.android.core.network.entity.RemoteSession

import app.repository.schema.ProductType2 as CategoryType

import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Properties are mutable so parsing code can fill them in after construction. Data-class equality,
 * hashing and `copy` cover only these constructor parameters, never the derived getters below.
 */
data class PeldarexServerPing(
    var isSuccess: Boolean = false,
    var filters: List<PeldarexFilterGroup>? = null,
    var tags: List<PeldarexTag> = emptyList(),
    var session: RemoteSession = RemoteSession(),
    var account: Account = Account(), var user: User = User(), var isSMSVerificationNeeded: Boolean = false,
    var isEmailVerificationNeeded: Boolean = false,
    var errorData: Map<String, String> = emptyMap(),
    val timestamp: Date = Date(),
    var emailVerificationErrorCode: Int = 0, var badges: Int = 0,
    /**
     * Flag telling whether session has expired.
     */
    var sessionExpired: Boolean = false,
    val payPal: Boolean = false,

    var itemPhotoSettings: ItemPhotoSettings = ItemPhotoSettings(),

    var payPalSettings: List<PayPalSetting> = emptyList(),

    var responseJson: String? = null,
    var dynamicMediaUrl: String? = null
) : Parcelable {


    /**
     * Takes only the first tag whose type equals "car_body_types" exactly (case-sensitive, unlike
     * the category matching) and has a non-null list. Each of its items becomes a CarProperty of
     * key and value, and the `break` ignores any later tag of the same type. With no such tag the
     * result is an empty mutable list.
     */
    val bodyTypes: MutableList<CarProperty>
        get() {
            val carProperties: MutableList<CarProperty> = mutableListOf()
            for (tag in tags) {
                if (TAG_TYPE_CAR_BODY_TYPE == tag.type && tag.list != null) {
                    for (item in tag.list!!) {
                        val key = item.key
                        val value = item.`val`
                        carProperties.add(CarProperty(key, value))
                    }
                    break
                }
            }
            return carProperties
        }
    /**
     * Gathers items from every tag whose type is "category" in any letter case, not just the
     * first. Each item becomes a SELL Category, and `index` keeps counting across tags. For
     * example, tags holding 2 and 3 items give creationOrder 1 to 5.
     */
    val sellCategories: List<Category>
        get() {
            val allSellCategories: MutableList<Category> = ArrayList()
            val settings = itemPhotoSettings
            var index = 0;
            val categories = tags.filter {
                TAG_TYPE_CATEGORY.equals(
                    it.type, ignoreCase = true
                )
            }
            for (tag in categories) {
                if (tag.list == null)
                    continue;

                for (item in tag.list!!) {
                    val type = CategoryType.SELL.name
                    val id = item.key
                    val label = item.`val`
                    // a configured entry without a value falls back to 5
                    val maxItemImages =
                        if (!TextUtils.isEmpty(id) && settings.maxItemImagesForCategory.containsKey(id)) settings.maxItemImagesForCategory[id] ?: 5 else settings.maxItemImages
                    // Same lookup as above for free images: a non-empty id with an entry in the
                    // per-category map uses that entry, otherwise the global `maxFreeItemImages`
                    // applies.
                    val maxFreeItemImages =
                        if (!TextUtils.isEmpty(id) && settings.maxFreeItemImagesForCategory.containsKey(id)) settings.maxFreeItemImagesForCategory[id] ?: 5 else settings.maxFreeItemImages
                    // Incremented before use, so the first category gets creationOrder 1.
                    index++;
                    // Nulls from the server are softened: a missing type, name, label or option
                    // text becomes "", and a null `multiple` or `required` becomes false.
                    val properties = item.properties.map {
                        Property(
                            it.type ?: "",
                            it.multiple == true,
                            it.name ?: "",
                            it.label ?: "",
                            it.required == true,
                            it.options.map { o -> Property.Option(o.value ?: "", o.label ?: "") })
                    }
                    // Copies the default and selected icon id and URL into new DTOs. An item
                    // without an image group gets ImageAssetGroup.EMPTY, so the asset is never
                    // null.
                    val assets = item.imageAssetGroup?.let { ImageAssetGroup(ImageAssetDTO(it.default.iconId, it.default.assetUrl), ImageAssetDTO(it.selected.iconId, it.selected.assetUrl)) } ?: ImageAssetGroup.EMPTY
                    val category = Category(type, id, label, maxItemImages, maxFreeItemImages, isNew = false, creationOrder = index, imageAsset = assets, properties = properties)
                    allSellCategories.add(category)
                }
            }
            return allSellCategories
        }

    /**
     * A null array gives an empty set. The HashSet drops duplicate names and keeps no order.
     * `getString` is the call behind the declared JSONException.
     */
    @Throws(JSONException::class)
    fun getCountryNames(jsonArray: JSONArray?): Set<String> {
        if (jsonArray == null) {
            return emptySet()
        }
        val names: MutableSet<String> = HashSet()
        for (i in 0 until jsonArray.length()) {
            names.add(jsonArray.getString(i))
        }
        return names
    }

    /**
     * Every item of each "category" filter group becomes a CategoryFilter keyed by the item key.
     * An item with an empty filter list inherits the group's `defaultList`. For example, with
     * group default [A, B], item x with [] yields CategoryFilter(x, [A, B]).
     */
    val categoryFilters: List<CategoryFilter>
        get() {
            if (filters == null)
                return emptyList()

            val lFilters: MutableList<CategoryFilter> = ArrayList()
            val categoryFilters = filters!!.filter {
                FILTER_TYPE_CATEGORY.equals(
                    it.type, ignoreCase = true
                )
            }
            for (filterGroup in categoryFilters) {
                if (filterGroup.list != null) {
                    for (details in filterGroup.list!!) {
                        val id = details.key
                        var detailFilters = details.filters
                        if (detailFilters.isEmpty()) {
                            detailFilters = filterGroup.defaultList
                        }
                        lFilters.add(CategoryFilter(id, detailFilters))
                    }
                }
            }
            return lFilters
        }
    /**
     * For each "category" group, the group's default price is added first when present. Then each
     * item adds its own price, re-wrapped as a new CategoryPrice of key and maxPrice, or else the
     * group default again. The default can therefore repeat. For example, default P with items a
     * (own Q), b (none) and c (any car) gives [P, Q, P].
     */
    val categoryPriceList: List<CategoryPrice>
        get() {
            val priceList: MutableList<CategoryPrice> = ArrayList()
            if (filters != null) {
                val categoryFilters = filters!!.filter {
                    FILTER_TYPE_CATEGORY.equals(
                        it.type, ignoreCase = true
                    )
                }
                for (filterGroup in categoryFilters) {
                    if (filterGroup.defaultFilterDetails?.categoryPrice != null) {
                        priceList.add(filterGroup.defaultFilterDetails!!.categoryPrice!!)
                    }
                    if (filterGroup.list != null) {
                        for (details in filterGroup.list!!) {
                            if (details.categoryFilterDetails?.categoryPrice != null) {
                                // the category filter has a price, use that!
                                priceList.add(details.categoryFilterDetails!!.categoryPrice!!.let { CategoryPrice(it.categoryKey, it.maxPrice) })
                            } else {
                                // Items flagged as any car or any housing add no entry at all, not
                                // even the group default.
                                if (details.isAnyCarCategory || details.isAnyHousingCategory) {
                                    // any car or housing
                                } else if (filterGroup.defaultFilterDetails?.categoryPrice != null) {
                                    priceList.add(filterGroup.defaultFilterDetails!!.categoryPrice!!)
                                }
                            }
                        }
                    }
                }
            }
            return priceList
        }
    /**
     * For each item, a null `defaultSort` falls back to the group's `defaultSorting` and then to
     * "", and an empty sorting list falls back to the group's `defaultSortingList`.
     */
    val categorySortingList: List<CategorySorting>
        get() {
            val sortingList: MutableList<CategorySorting> = ArrayList()
            if (filters != null) {
                val categoryFilters = filters!!.filter {
                    FILTER_TYPE_CATEGORY.equals(
                        it.type, ignoreCase = true
                    )
                }
                // After each group's items, and even when its list is null, an entry keyed
                // DISCOVER_KEY carrying the group defaults is appended. Two category groups
                // therefore produce two such entries.
                for (filterGroup in categoryFilters) {
                    if (filterGroup.list != null) {
                        for (details in filterGroup.list!!) {
                            val id = details.key
                            var defaultSort = details.defaultSort
                            if (defaultSort == null) {
                                defaultSort = filterGroup.defaultSorting ?: ""
                            }
                            var sortingList1 = details.sortingList
                            if (sortingList1.isEmpty()) {
                                sortingList1 = filterGroup.defaultSortingList
                            }
                            sortingList.add(CategorySorting(id, defaultSort, sortingList1))
                        }
                    }
                    // add default
                    sortingList.add(
                        CategorySorting(
                            DISCOVER_KEY,
                            filterGroup.defaultSorting ?: "",
                            filterGroup.defaultSortingList
                        )
                    )
                }
            }
            return sortingList
        }
    /**
     * Builds DISCOVER categories from the same "category" filter groups that feed the filter,
     * price and sorting lists. Both image limits are 0. `isNew`, the image group and the
     * properties come straight from each item.
     */
    val discoveryCategories: List<Category>
        get() {
            val discoveryCategories: MutableList<Category> = ArrayList()
            if (filters == null)
                return discoveryCategories;

            var index = 0;
            val categories = filters!!.filter {
                FILTER_TYPE_CATEGORY.equals(
                    it.type, ignoreCase = true
                )
            }
            // loop through all categories in "category" with type discover
            for (filterGroup in categories) {
                if (filterGroup.list == null)
                    continue

                for (details in filterGroup.list!!) {
                    // `++index` makes creationOrder 1-based and continuous across groups. This
                    // counter is separate from the one in `sellCategories`, so sell and discovery
                    // orders overlap.
                    val category = Category(
                        CategoryType.DISCOVER.name,
                        details.key,
                        details.value,
                        0,
                        0,
                        isNew = details.isNew,
                        creationOrder = ++index,
                        imageAsset = details.imageAssetGroup ?: ImageAssetGroup.EMPTY,
                        properties = details.properties
                    )
                    discoveryCategories.add(category)
                }
            }
            return discoveryCategories
        }
    /**
     * Same shape as `discoveryCategories`, but reads "preset" groups and builds PRESET categories.
     * `isNew` is always false and no properties are passed. The local name aside, these are not
     * sell categories.
     */
    val categorySpecials: List<Category>
        get() {
            val allSellCategories: MutableList<Category> = ArrayList()
            if (filters == null)
                return allSellCategories;

            var index = 0;
            val categories = filters!!.filter {
                FILTER_TYPE_PRESET.equals(
                    it.type, ignoreCase = true
                )
            }
            for (filterGroup in categories) {
                if (filterGroup.list == null)
                    continue;

                for (details in filterGroup.list!!) {
                    val id = details.key
                    val label = details.value
                    ++index
                    allSellCategories.add(
                        Category(
                            CategoryType.PRESET.name,
                            id,
                            label,
                            0,
                            0,
                            isNew = false,
                            creationOrder = index,
                            imageAsset = details.imageAssetGroup ?: ImageAssetGroup.EMPTY
                        )
                    )
                }
            }
            return allSellCategories
        }

    /**
     * Parses `responseJson` afresh on each read and returns a new object each time. Text that is
     * not a JSON object makes the JSONObject constructor throw JSONException.
     */
    val response: JSONObject
        get() = JSONObject(responseJson ?: "")

    /**
     * Sets the flag and the error code together so they stay consistent. Nothing in this class
     * clears either one.
     */
    fun setNeedsEmailVerification(errorCode: Int) {
        isEmailVerificationNeeded = true
        emailVerificationErrorCode = errorCode
    }

    /**
     * One-way switch: this class has no method that sets `sessionExpired` back to false.
     */
    fun setSessionExpired() {
        sessionExpired = true
    }

    /**
     * Booleans are written as ints 1 or 0, and each collection as its size followed by its
     * elements. Every read in `Creator.createFromParcel` mirrors this sequence exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSuccess) 1 else 0)
        // A leading presence flag lets a null `filters` come back as null rather than an empty
        // list, which matters because the derived getters treat null specially.
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters!!.size)
            for (filterGroup in filters!!) {
                dest.writeParcelable(filterGroup, flags)
            }
        }
        dest.writeInt(tags.size)
        for (tag in tags) {
            // Tags travel as Serializable rather than Parcelable, so each one is read back with
            // `readSerializable` and a cast.
            dest.writeSerializable(tag)
        }
        dest.writeParcelable(session, flags)
        dest.writeParcelable(account, flags)
        dest.writeParcelable(user, flags)
        dest.writeInt(if (isSMSVerificationNeeded) 1 else 0)
        dest.writeInt(if (isEmailVerificationNeeded) 1 else 0)
        // Count first, then alternating key and value strings. The reader relies on this pairing.
        dest.writeInt(errorData.size)
        for ((errKey, errVal) in errorData) {
            dest.writeString(errKey)
            dest.writeString(errVal)
        }
        dest.writeSerializable(timestamp)
        dest.writeInt(emailVerificationErrorCode)
        dest.writeInt(badges)
        dest.writeInt(if (sessionExpired) 1 else 0)
        dest.writeInt(if (payPal) 1 else 0)
        dest.writeParcelable(itemPhotoSettings, flags)

        dest.writeInt(payPalSettings.size)

        for (payPal in payPalSettings) {
            dest.writeParcelable(payPal, flags)
        }

        // Both strings may be null; `writeString` and `readString` carry null through unchanged.
        dest.writeString(responseJson)
        dest.writeString(dynamicMediaUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by reading the parcel in the order `writeToParcel` wrote it. Any
     * mismatch in order shifts every later read.
     */
    class Creator : Parcelable.Creator<PeldarexServerPing> {

        override fun createFromParcel(parcel: Parcel): PeldarexServerPing {
            val isSuccess = parcel.readInt() != 0
            var filters: MutableList<PeldarexFilterGroup>? = null
            val isListNotNull = parcel.readInt() != 0
            // When the presence flag is 0, no size is read and `filters` stays null.
            if (isListNotNull) {
                val size = parcel.readInt()
                filters = ArrayList(size)
                for (i in 0 until size) {
                    filters.add(
                        parcel.readParcelable(
                            PeldarexServerPing::class.java.classLoader
                        )!!
                    )
                }
            }
            // A null entry read from the parcel is skipped, so the list can end up shorter than
            // the written count.
            val sTagsCount = parcel.readInt()
            val sTags: MutableList<PeldarexTag> = ArrayList(sTagsCount)
            for (i in 0 until sTagsCount) {
                (parcel.readSerializable()?.let { sTags.add(it as PeldarexTag) })
            }
            // The non-null assertions here and below throw NullPointerException if the parcel
            // yields null in these positions.
            val sSession: RemoteSession = parcel.readParcelable(
                PeldarexServerPing::class.java.classLoader
            )!!
            val sAccount: Account = parcel.readParcelable(
                PeldarexServerPing::class.java.classLoader
            )!!
            val sUser: User = parcel.readParcelable(
                PeldarexServerPing::class.java.classLoader
            )!!
            val isSMSVerificationNeeded = parcel.readInt() != 0
            val isEmailVerificationNeeded = parcel.readInt() != 0
            val errorDataCount = parcel.readInt()
            // LinkedHashMap keeps the error entries in the order they were written.
            val errorData: MutableMap<String, String> = LinkedHashMap(errorDataCount)
            for (i in 0 until errorDataCount) {
                val key = parcel.readString()
                val value = parcel.readString()
                errorData[key!!] = value!!
            }
            // Casts back to Date because `writeToParcel` wrote the timestamp with
            // `writeSerializable`.
            val timestamp = parcel.readSerializable() as Date
            val emailVerificationCode = parcel.readInt()
            val badges = parcel.readInt()
            val isSessionExpired = parcel.readInt() != 0
            val isPayPal = parcel.readInt() != 0
            val itemPhotoSettings: ItemPhotoSettings = parcel.readParcelable(PeldarexServerPing::class.java.classLoader)!!
            val payPalSettingSize = parcel.readInt()
            val payPalSettings = ArrayList<PayPalSetting>(payPalSettingSize)
            for (i in 0 until payPalSettingSize) {
                payPalSettings.add(
                    parcel.readParcelable(
                        PeldarexServerPing::class.java.classLoader
                    )!!
                )
            }
            val responseJson = parcel.readString()
            val dynamicId = parcel.readString()
            // Arguments are positional, so their order must match the constructor's parameter
            // list. A new constructor parameter must be inserted here at the same position.
            return PeldarexServerPing(
                isSuccess,
                filters,
                sTags,
                sSession,
                sAccount,
                sUser,
                isSMSVerificationNeeded,
                isEmailVerificationNeeded,
                errorData,
                timestamp,
                emailVerificationCode,
                badges,
                isSessionExpired,
                isPayPal,
                itemPhotoSettings,
                payPalSettings,
                responseJson,
                dynamicId
            )
        }

        override fun newArray(size: Int): Array<PeldarexServerPing?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexServerPing> = Creator()

        private const val TAG_TYPE_CAR_BODY_TYPE = "car_body_types"
        /**
         * Same text as FILTER_TYPE_CATEGORY, but this one is matched against `tags` while the
         * other is matched against `filters`.
         */
        private const val TAG_TYPE_CATEGORY = "category"
        private const val FILTER_TYPE_CATEGORY = "category"
        private const val FILTER_TYPE_PRESET = "preset"
        /**
         * Key of the per-group fallback entry that `categorySortingList` appends.
         */
        private const val DISCOVER_KEY = "default"
    }
}
