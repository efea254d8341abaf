/*
 * Holds a session's identity, account, settings, raw filter groups and tags, and turns the raw
 * groups and tags into category, sorting, price, preset and car body type lists. Each derived-list
 * method builds a new list on every call by scanning pingFilters or pingTags for groups of one
 * type, so nothing is cached and repeated calls repeat the work. A few var fields are changed
 * after construction through setter methods, and they take part in equality and parceling like the
 * constructor values. Parcelable is written by hand: writeToParcel and Creator.createFromParcel
 * must keep the same field order and the same 0/1 presence markers.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.CategoryFilter
import com.peldarex.android.core.common.entity.CategorySorting
import com.peldarex.android.core.common.entity.filter.CategoryPrice
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilter
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.entity.settings.ItemPhotoSettings
import com.peldarex.android.core.common.entity.settings.PaypalSettings
import com.peldarex.android.core.common.entity.settings.Settings
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so PingData() builds an empty, unsuccessful instance. Because
 * filters is an Array, equals and hashCode are written by hand so the array is compared by content
 * rather than by identity.
 */
data class PingData(
    private val success: Boolean = false,
    private val filters: Array<FilterSet?>? = null,
    val userId: String = "",
    val sessionId: String = "",
    val account: Account = Account(),
    val badgesStream: Int = 0,
    val pingFilters: List<Filter.Value.LegacyFilterGroup>? = null,
    val pingTags: List<PeldarexTag>? = null,
    val combinedSettings: Settings? = null,
    val paypalSettings: PaypalSettings? = null,
    val itemPhotoSettings: ItemPhotoSettings = ItemPhotoSettings(),
    var emailVerificationErrorCode: Int = 0,
    var isEmailVerificationNeeded: Boolean = false,
    var sessionExpired: Boolean = false,
    var errorData: ErrorData? = null,
    val errors: List<ErrorResult> = listOf()
) : Parcelable {

    /**
     * Computed on every access: a null array gives an empty list and null slots are dropped, so
     * [a, null, b] becomes [a, b].
     */
    val filterSetList: List<FilterSet>
        get() = filters?.filterNotNull() ?: emptyList()

    /**
     * success is private, so this is the only way to read it from outside.
     */
    fun isSuccess(): Boolean = success

    /**
     * Only ever sets the flag to true; clearing it means assigning the public var directly.
     */
    fun setSessionExpired() {
        sessionExpired = true
    }

    //Category filters are represented as array of groups with keys and filters. This function collapses these structures to one single object.
    fun categoryFilters(): List<CategoryFilter> {
        return ArrayList<CategoryFilter>().apply {
            // The type match ignores case, so "Category" also counts. A group whose list is null
            // adds nothing. A key with an empty filters list takes the group's defaultList, so key
            // "cars" with filters [] gets the group defaults.
            pingFilters?.filter { it.type.equals("category", ignoreCase = true) }?.forEach { filterCategory ->
                filterCategory.list?.forEach { list ->
                    this.add(
                        CategoryFilter(
                            categoryKey = list.key,
                            categoryFilters = list.filters.takeIf { it.isNotEmpty() } ?: filterCategory.defaultList
                        )
                    )
                }
            }
        }
    }

    fun categorySortingList(): List<CategorySorting> =
        ArrayList<CategorySorting>().apply {
            // Each category group yields one entry per list item and then one more entry under
            // DEFAULT_CATEGORY_KEY, so two category groups produce two "default" entries. An
            // item's defaultSort falls back to the group's defaultSorting and then to "".
            pingFilters?.asSequence()
                ?.filter { it.type.equals("category", ignoreCase = true) }
                ?.forEach {
                    it.list?.forEach { list ->
                        add(
                            CategorySorting(
                                categoryKey = list.key,
                                defaultSort = list.defaultSort ?: it.defaultSorting ?: "",
                                categorySortingList = list.sortingList.takeIf { it.isNotEmpty() } ?: it.defaultSortingList
                            )
                        )
                    }
                    // Appended even when the group's list is null, so every category group adds at
                    // least this entry.
                    add(
                        CategorySorting(
                            categoryKey = DEFAULT_CATEGORY_KEY,
                            defaultSort = it.defaultSorting ?: "",
                            categorySortingList = it.defaultSortingList
                        )
                    )
                }
        }

    fun categoryPriceList(): List<CategoryPrice> =
        ArrayList<CategoryPrice>().apply {
            // For each category group the group's own default price is added first, then one price
            // per item. With default price P and two items that have no price and are neither car
            // nor housing, the result is [P, P, P].
            pingFilters?.filter { it.type.equals("category", ignoreCase = true) }?.forEach { legacyFilterGroup ->
                legacyFilterGroup.defaultFilterDetails?.categoryPrice?.let {
                    add(it)
                }
                legacyFilterGroup.list?.forEach { filter ->
                    when (val categoryPrice = filter.categoryFilterDetails?.categoryPrice) {
                        null -> addDefaultFilterDetailsIfNeeded(filter, legacyFilterGroup, this)
                        else -> add(categoryPrice)
                    }
                }
            }
        }

    // Falls back to the group's default price, except for car and housing categories
    private fun addDefaultFilterDetailsIfNeeded(
        filter: PeldarexFilter,
        filterGroup: Filter.Value.LegacyFilterGroup,
        categoryPriceList: ArrayList<CategoryPrice>
    ) {
        // Car or housing items without their own price add nothing, so the result can have fewer
        // entries than there are items.
        if (!filter.isAnyCarCategory && !filter.isAnyHousingCategory) {
            filterGroup.defaultFilterDetails?.categoryPrice?.let {
                categoryPriceList.add(it)
            }
        }
    }

    fun discoveryCategories(): List<Category> =
        ArrayList<Category>().apply {
            // The counter is pre-incremented and shared across all groups, so creationOrder starts
            // at 1 and keeps counting across groups: two items in group A and one in group B get
            // 1, 2, 3.
            var orderId = 0
            pingFilters?.filter { it.type.equals("category", ignoreCase = true) }?.forEach {
                it.list?.forEach { groupItem ->
                    add(
                        Category(
                            type = "DISCOVER",
                            key = groupItem.key,
                            name = groupItem.value,
                            imageAsset = groupItem.imageAssetGroup ?: ImageAssetGroup.EMPTY,
                            isNew = groupItem.isNew,
                            creationOrder = ++orderId,
                            properties = groupItem.properties
                        )
                    )
                }
            }
        }

    fun sellCategories(): List<Category> =
        ArrayList<Category>().apply {
            var orderId = 0
            // Built from pingTags rather than pingFilters. A null key or value becomes "", and the
            // photo limits are looked up in itemPhotoSettings by that same key, using "" when the
            // key is null.
            pingTags?.filter { it.type.equals("category", ignoreCase = true) }?.forEach {
                it.list?.forEach { tagItem ->
                    add(
                        Category(
                            type = "SELL",
                            key = tagItem.key ?: "",
                            name = tagItem.value ?: "",
                            properties = tagItem.properties,
                            maxItemImages = itemPhotoSettings.getMaxItemImagesForCategory(tagItem.key ?: ""),
                            maxFreeItemImages = itemPhotoSettings.getMaxFreeItemImagesForCategory(tagItem.key ?: ""),
                            imageAsset = tagItem.imageAssetGroup,
                            creationOrder = ++orderId
                        )
                    )
                }
            }
        }

    fun categorySpecials(): List<Category> =
        ArrayList<Category>().apply {
            var orderId = 0
            // Only groups of type "preset", matched ignoring case, are used, and their counter
            // starts again at 1, separate from the other category lists.
            pingFilters?.filter { it.type.equals("preset", ignoreCase = true) }?.forEach {
                it.list?.forEach { item ->
                    add(
                        Category(
                            type = "PRESET",
                            key = item.key,
                            name = item.value,
                            imageAsset = item.imageAssetGroup ?: ImageAssetGroup.EMPTY,
                            creationOrder = ++orderId
                        )
                    )
                }
            }
        }

    fun bodyTypes(): List<CarProperty> =
        ArrayList<CarProperty>().apply {
            // The type match is exact and case-sensitive. The list != null check skips a matching
            // tag that has no list, so a later tag of the same type can be used instead.
            pingTags?.find { tag -> tag.type == "car_body_types" && tag.list != null }
                ?.list?.forEach { item ->
                    add(CarProperty(item.key ?: "", item.value ?: ""))
                }
        }

    /**
     * Sets the flag and the code together. Nothing here clears them again.
     */
    fun setNeedsEmailVerification(errorCode: Int) {
        isEmailVerificationNeeded = true
        emailVerificationErrorCode = errorCode
    }

    /**
     * Compares every constructor field. filters uses contentEquals because arrays otherwise
     * compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PingData

        if (success != other.success) return false
        if (errors != other.errors) return false
        if (!filters.contentEquals(other.filters)) return false
        if (userId != other.userId) return false
        if (sessionId != other.sessionId) return false
        if (account != other.account) return false
        if (badgesStream != other.badgesStream) return false
        if (pingFilters != other.pingFilters) return false
        if (pingTags != other.pingTags) return false
        if (combinedSettings != other.combinedSettings) return false
        if (paypalSettings != other.paypalSettings) return false
        if (itemPhotoSettings != other.itemPhotoSettings) return false
        if (emailVerificationErrorCode != other.emailVerificationErrorCode) return false
        if (isEmailVerificationNeeded != other.isEmailVerificationNeeded) return false
        if (sessionExpired != other.sessionExpired) return false
        if (errorData != other.errorData) return false

        return filterSetList == other.filterSetList
    }

    /**
     * Mixes the fields with the multiplier 31, and null fields add 0. filters uses contentHashCode
     * so that arrays equal by content give equal hashes, matching equals.
     */
    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + errors.hashCode()
        result = 31 * result + (filters?.contentHashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + badgesStream
        result = 31 * result + (pingFilters?.hashCode() ?: 0)
        result = 31 * result + (pingTags?.hashCode() ?: 0)
        result = 31 * result + (combinedSettings?.hashCode() ?: 0)
        result = 31 * result + (paypalSettings?.hashCode() ?: 0)
        result = 31 * result + itemPhotoSettings.hashCode()
        result = 31 * result + emailVerificationErrorCode
        result = 31 * result + isEmailVerificationNeeded.hashCode()
        result = 31 * result + sessionExpired.hashCode()
        result = 31 * result + (errorData?.hashCode() ?: 0)
        return result
    }

    // Keeps the default object representation instead of listing all properties
    override fun toString(): String {
        return super.toString()
    }

    /**
     * 0 means no special content, such as file descriptors, is flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields are written as a 1/0 presence marker followed by the value, and lists as
     * their size followed by the elements. createFromParcel reads the same sequence, so any change
     * here must be made there in the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val filterSize = filters.size
            dest.writeInt(filterSize)
            // Each slot gets its own marker so that null entries survive the round trip: [a, null]
            // writes 1, 2, 1, then a's fields, then 0.
            for (i in 0..filterSize - 1) {
                val filter = filters[i]
                if (filter == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    filter.writeToParcel(dest, flags)
                }
            }
        }

        // Written without a marker because both strings are non-null types, and the reader relies
        // on this with !!.
        dest.writeString(userId)
        dest.writeString(sessionId)
        account.writeToParcel(dest, flags)
        dest.writeInt(badgesStream)

        if (pingFilters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pingFilters.size)
            pingFilters.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (pingTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pingTags.size)
            pingTags.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (combinedSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            combinedSettings.writeToParcel(dest, flags)
        }

        if (paypalSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paypalSettings.writeToParcel(dest, flags)
        }
        itemPhotoSettings.writeToParcel(dest, flags)
        dest.writeInt(emailVerificationErrorCode)
        dest.writeInt(if (isEmailVerificationNeeded) 1 else 0)
        dest.writeInt(if (sessionExpired) 1 else 0)
        if (errorData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            errorData?.writeToParcel(dest, flags)
        }

        // errors is non-null, so only its size is written with no presence marker; an empty list
        // writes just 0.
        dest.writeInt(errors.size)
        errors.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one value too many or
     * too few shifts every later field.
     */
    class Creator : Parcelable.Creator<PingData> {

        override fun createFromParcel(parcel: Parcel): PingData {
            val isSuccess = parcel.readInt() != 0

            val filters: Array<FilterSet?>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The slot lambda runs once per index in order and reads that slot's marker before
                // deciding whether to read a FilterSet.
                Array(parcel.readInt(), { idx: Int ->
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<FilterSet>().createFromParcel(parcel)
                    }
                })
            }

            // The writer always writes these non-null strings, so a null here means the parcel was
            // not written by writeToParcel.
            val userId = parcel.readString()!!
            val sessionId = parcel.readString()!!
            val account = Account.CREATOR.createFromParcel(parcel)
            val badgesStream = parcel.readInt()

            val legacyGroups: ArrayList<Filter.Value.LegacyFilterGroup>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Pre-sized with the count read just above, then filled with exactly that many
                // groups.
                ArrayList<Filter.Value.LegacyFilterGroup>(size).apply {
                    for (i in 0 until size) {
                        add(Filter.Value.LegacyFilterGroup.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val tags: ArrayList<PeldarexTag>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PeldarexTag>(size).apply {
                    for (i in 0 until size) {
                        add(parcelableCreator<PeldarexTag>().createFromParcel(parcel))
                    }
                }
            }

            val settings: Settings? = if (parcel.readInt() == 0) {
                null
            } else {
                Settings.CREATOR.createFromParcel(parcel)
            }

            val paypalSettings: PaypalSettings? = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<PaypalSettings>().createFromParcel(parcel)
            }

            val itemPhotoSettings = parcelableCreator<ItemPhotoSettings>().createFromParcel(parcel)
            val emailVerificationErrorCode = parcel.readInt()
            val isEmailVerificationNeeded = parcel.readInt() != 0
            val sessionExpired = parcel.readInt() != 0
            val errorData = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<ErrorData>().createFromParcel(parcel)
            }

            // Reads the count, then that many results; a count of 0 gives an empty list.
            val errors = (0 until parcel.readInt()).map {
                parcelableCreator<ErrorResult>().createFromParcel(parcel)
            }

            // Positional arguments follow the constructor order up to sessionExpired; the last two
            // are named.
            return PingData(
                isSuccess, filters, userId, sessionId,
                account, badgesStream, legacyGroups, tags, settings,
                paypalSettings, itemPhotoSettings,
                emailVerificationErrorCode, isEmailVerificationNeeded,
                sessionExpired,
                errorData = errorData,
                errors = errors
            )
        }

        /**
         * Android uses this to build typed arrays of PingData; each slot starts out null.
         */
        override fun newArray(size: Int): Array<PingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingData> = Creator()
        /**
         * Key of the group-level entry that categorySortingList appends after each category
         * group's own items.
         */
        const val DEFAULT_CATEGORY_KEY = "default"
    }
}
