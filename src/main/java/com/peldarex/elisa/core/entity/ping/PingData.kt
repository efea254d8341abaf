/*
 * PingData holds the result of a ping call: a success flag, errors, filter sets, user and session
 * ids, account, settings and two raw collections, pingFilters and pingTags. The methods in the
 * middle of the class build category views from those collections. They pick groups or tags by a
 * type string, walk each entry's filters in order and map them to CategoryFilter, CategoryPrice,
 * CategorySorting, Category or CarProperty values. The class also implements Parcelable by hand,
 * so writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * Each nullable field is preceded by a 0/1 presence int, and each collection by its size. The
 * mutable flags set through setSessionExpired and setNeedsEmailVerification are parceled and
 * compared like the other fields.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.CarProperty
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.CategoryFilter
import com.peldarex.elisa.core.entity.CategorySorting
import com.peldarex.elisa.core.entity.filter.CategoryPrice
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.elisa.core.entity.filter.PeldarexFilter
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import com.peldarex.elisa.core.entity.settings.ItemPhotoSettings
import com.peldarex.elisa.core.entity.settings.PaypalSettings
import com.peldarex.elisa.core.entity.settings.Settings
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.entity.network.ErrorResult

/**
 * Because filters is an Array, the hand-written equals and hashCode below compare it by content
 * with contentEquals and contentHashCode rather than by reference.
 */
data class PingData(
    private val success: Boolean = false,
    private val errors: List<ErrorResult?>? = null,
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
) : Parcelable {

    val isSuccess: Boolean
        get() = success

    /**
     * Returns a new list built with toList, so callers cannot change the backing field, and
     * returns an empty list when errors is null.
     */
    fun getErrors(): List<ErrorResult?> = if (errors != null) errors.toList() else emptyList()

    /**
     * Copies the nullable array into a list, keeping null slots, and returns an empty list when
     * filters is null.
     */
    fun getFilterSetList(): List<FilterSet?> = if (filters != null) filters.toList() else emptyList()

    fun setSessionExpired() {
        sessionExpired = true
    }

    /**
     * Used only by categoryPriceList when a filter has no price of its own. It appends the group's
     * default price unless the filter is a car or housing category. A missing defaultFilterDetails
     * or a null price adds nothing.
     */
    private fun addDefaultFilterDetailsIfNeeded(
        peldarexFilter: PeldarexFilter,
        parentFilter: Filter.Value.LegacyFilterGroup,
        categoryPriceList: ArrayList<CategoryPrice>,
    ) {
        val isSpecialCategory =
            peldarexFilter.isAnyCarCategory || peldarexFilter.isAnyHousingCategory
        if (!isSpecialCategory) {
            val categoryFilterDetails = parentFilter.defaultFilterDetails
            if (categoryFilterDetails != null) {
                val categoryPrice = categoryFilterDetails.categoryPrice
                if (categoryPrice != null) {
                    categoryPriceList.add(categoryPrice)
                }
            }
        }
    }

    /**
     * Reads only the first tag whose type is exactly "car_body_types" and whose list is non-null.
     * Unlike the other methods, this match is case-sensitive. For example, with tags A
     * (car_body_types, list null) and B (car_body_types, 2 entries), A is skipped and B yields 2
     * properties.
     */
    fun bodyTypes(): List<CarProperty> = buildList {
        pingTags?.let {
            for (tag in it) {
                if ("car_body_types" == tag.type && tag.list != null) {
                    // The !! relies on the null check just above on the same tag.
                    for (carPropertyDto in tag.list!!) {
                        val carProperty = CarProperty(
                            value = carPropertyDto.key ?: "",
                            name = carPropertyDto.value ?: "",
                        )
                        add(carProperty)
                    }
                    // Stops after the first matching tag, so later tags of the same type are
                    // ignored.
                    break
                }
            }
        }
    }

    /**
     * Builds one CategoryFilter per filter across all groups whose type matches "category"
     * ignoring case, keeping the order of groups and then of filters. A null pingFilters or a
     * group with a null list contributes nothing.
     */
    fun categoryFilters(): List<CategoryFilter> = buildList {
        val legacyFiltersGroupsList: MutableList<Filter.Value.LegacyFilterGroup> =
            mutableListOf()
        pingFilters?.let {
            for (filterGroup in it) {
                if (filterGroup.type.equals(
                        "category",
                        true
                    )
                ) {
                    legacyFiltersGroupsList.add(filterGroup)
                }
            }
            for (legacyFilterGroup in legacyFiltersGroupsList) {
                legacyFilterGroup.list?.let { peldarexFilters: List<PeldarexFilter> ->
                    for (peldarexFilter in peldarexFilters) {
                        val categoryFilter: CategoryFilter = CategoryFilter(
                            categoryKey = peldarexFilter.key,
                            filters = peldarexFilter.filters.ifEmpty {
                                legacyFilterGroup.defaultList
                                  }
                        )
                        add(categoryFilter)
                    }
                }
            }
        }
    }

    /**
     * For each "category" group, first adds the group's default price, then one price per filter:
     * the filter's own price, or else the group default through addDefaultFilterDetailsIfNeeded.
     * The group default can therefore repeat. A group with default D and filters f1 (price P1) and
     * f2 (no price, not car or housing) gives [D, P1, D]. If f2 is a car category, the result is
     * [D, P1].
     */
    fun categoryPriceList(): List<CategoryPrice> = ArrayList<CategoryPrice>().apply {
        val legacyFiltersGroupsList: java.util.ArrayList<Filter.Value.LegacyFilterGroup> =
            java.util.ArrayList()
        pingFilters?.let { it ->
            for (filterGroup in it) {
                if (filterGroup.type.equals(
                        "category",
                        true
                    )
                ) {
                    legacyFiltersGroupsList.add(filterGroup)
                }
            }
            for (parentFilter in legacyFiltersGroupsList) {
                val categoryFilterDetails = parentFilter.defaultFilterDetails
                if (categoryFilterDetails != null) {
                    val categoryPrice = categoryFilterDetails.categoryPrice
                    if (categoryPrice != null) {
                        add(categoryPrice)
                    }
                }
                parentFilter.list?.let {
                    for (peldarexFilter in it) {
                        val filterDetails = peldarexFilter.categoryFilterDetails
                        if (filterDetails != null) {
                            val categoryPrice = filterDetails.categoryPrice
                            if (categoryPrice != null) {
                                add(categoryPrice)
                                // Skips the fallback once the filter's own price has been added,
                                // so each filter adds at most one price.
                                continue
                            }
                        }
                        // Fall back to the group's default price when the filter specifies none
                        addDefaultFilterDetailsIfNeeded(
                            peldarexFilter,
                            parentFilter,
                            this@apply,
                        )
                    }
                }
            }
        }
    }

    /**
     * Produces one CategorySorting per filter of each "category" group, then one entry keyed
     * DEFAULT_CATEGORY_KEY for that group. One group with 2 filters gives 3 entries, the last
     * keyed "default". Two category groups give two "default" entries.
     */
    fun categorySortingList(): List<CategorySorting> = buildList {
        val legacyFiltersGroupsList: MutableList<Filter.Value.LegacyFilterGroup?> =
            mutableListOf()
        pingFilters?.let {
            for (filterGroup in it) {
                if (filterGroup.type.equals(
                        "category",
                        true
                    )
                ) {
                    legacyFiltersGroupsList.add(filterGroup)
                }
            }

            for (legacyFilterGroup in legacyFiltersGroupsList) {
                // The list type allows nulls, but only non-null groups from pingFilters are ever
                // added, which the !! relies on.
                legacyFilterGroup!!.list?.let {
                    for (peldarexFilter in it) {
                        // The sort key comes from the filter's defaultSort, then the group's
                        // defaultSorting, then an empty string.
                        val sortingKey = peldarexFilter.defaultSort
                            ?: (legacyFilterGroup.defaultSorting ?: "")

                        val categorySorting = CategorySorting(
                            categoryKey = peldarexFilter.key,
                            defaultSorting = sortingKey,
                            sortingList = peldarexFilter.sortingList.ifEmpty {
                                legacyFilterGroup.defaultSortingList
                            }
                        )
                        add(categorySorting)
                    }
                }
                // Appended after each group's filters, so the default entry follows that group's
                // category entries and carries only the group-level sorting values.
                add(
                    CategorySorting(
                        DEFAULT_CATEGORY_KEY,
                        legacyFilterGroup.defaultSorting ?: "",
                        legacyFilterGroup.defaultSortingList
                    )
                )
            }
        }
    }

    /**
     * Turns every filter of the groups whose type matches "preset" ignoring case into a Category
     * tagged "PRESET". A missing image group is replaced by ImageAssetGroup.EMPTY.
     */
    fun categorySpecials(): List<Category> = buildList {
        val legacyFiltersGroupsList: java.util.ArrayList<Filter.Value.LegacyFilterGroup> =
            java.util.ArrayList()

        pingFilters?.let {
            for (filterGroup in it) {
                if (filterGroup.type.equals(
                        "preset",
                        true
                    )
                ) {
                    legacyFiltersGroupsList.add(filterGroup)
                }
            }
            // The counter is shared across groups and pre-incremented, so positions start at 1 and
            // keep rising. Group A with 2 filters and group B with 1 gives 1, 2, 3.
            var index = 0
            for (legacyFilterGroup in legacyFiltersGroupsList) {
                legacyFilterGroup.list?.let { it ->
                    for (peldarexFilter in it) {
                        add(
                            Category(
                                "PRESET",
                                peldarexFilter.key,
                                peldarexFilter.value,
                                0,
                                0,
                                false,
                                ++index,
                                peldarexFilter.imageAssetGroup ?: ImageAssetGroup.EMPTY,
                                properties = null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds "SELL" categories from pingTags whose type matches "category" ignoring case, numbered
     * from 1 across all tags. Image limits come from itemPhotoSettings, looked up by the filter
     * key.
     */
    fun sellCategories(): List<Category> = buildList {
        val listPeldarexTags: MutableList<PeldarexTag> = mutableListOf()
        pingTags?.let {
            for (peldarexTag in it) {
                if (peldarexTag.type.equals(
                        "category",
                        true
                    )
                ) {
                    listPeldarexTags.add(peldarexTag)
                }
            }
            var index = 0
            for (tag in listPeldarexTags) {
                tag.list?.let {
                    for (peldarexFilter in it) {
                        // A null key or value becomes an empty string, and the same empty key is
                        // then used for both photo-limit lookups.
                        val category = Category(
                            "SELL",
                            peldarexFilter.key ?: "",
                            peldarexFilter.value ?: "",
                            itemPhotoSettings.getMaxItemImagesForCategory(
                                peldarexFilter.key ?: ""
                            ),
                            itemPhotoSettings.getMaxFreeItemImagesForCategory(
                                peldarexFilter.key ?: ""
                            ),
                            false,
                            ++index,
                            peldarexFilter.imageAssetGroup,
                            peldarexFilter.properties
                        )
                        add(category)
                    }
                }
            }
        }
    }

    /**
     * Works like categorySpecials but reads "category" groups, tags entries "DISCOVER", and passes
     * through the filter's isNew result and properties.
     */
    fun discoveryCategories(): List<Category> = buildList {
        val legacyFiltersGroupsList: MutableList<Filter.Value.LegacyFilterGroup> =
            mutableListOf()
        pingFilters?.let { it ->
            for (filterGroup in it) {
                if (filterGroup.type.equals(
                        "category",
                        true
                    )
                ) {
                    legacyFiltersGroupsList.add(filterGroup)
                }
            }
            var index = 0
            for (legacyFilterGroup in legacyFiltersGroupsList) {
                legacyFilterGroup.list?.let { it ->
                    for (peldarexFilter in it) {
                        add(
                            Category(
                                "DISCOVER",
                                peldarexFilter.key,
                                peldarexFilter.value,
                                0,
                                0,
                                peldarexFilter.isNew(),
                                ++index,
                                peldarexFilter.imageAssetGroup ?: ImageAssetGroup.EMPTY,
                                peldarexFilter.properties
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the flag and the error code together, so the code is only meaningful when
     * isEmailVerificationNeeded is true. The two fields start at false and 0.
     */
    fun setNeedsEmailVerification(verificationErrorCode: Int) {
        isEmailVerificationNeeded = true
        emailVerificationErrorCode = verificationErrorCode
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored on the other. The elements of errors and filters each carry their own presence int,
     * while the elements of pingFilters and pingTags do not.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else mutableListOf<ErrorResult?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null
                    else ErrorResult.CREATOR.createFromParcel(parcel)
                )
            }
        },
        if (parcel.readInt() == 0) null else Array(
            parcel.readInt()
        ) {
            if (parcel.readInt() == 0) null
            else FilterSet.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
        parcel.readString()!!,
        Account.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<Filter.Value.LegacyFilterGroup>().apply {
            repeat(parcel.readInt()) {
                add(Filter.Value.LegacyFilterGroup.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<PeldarexTag>().apply {
            repeat(parcel.readInt()) {
                add(
                    PeldarexTag.CREATOR.createFromParcel(parcel)
                )
            }
        },
        if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PaypalSettings.CREATOR.createFromParcel(parcel),
        ItemPhotoSettings.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ErrorData.CREATOR.createFromParcel(parcel),
    )

    /**
     * Also compares getFilterSetList, which repeats the content check on filters already made by
     * contentEquals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PingData

        return success == other.success &&
            errors == other.errors &&
            filters.contentEquals(other.filters) &&
            userId == other.userId &&
            sessionId == other.sessionId &&
            account == other.account &&
            badgesStream == other.badgesStream &&
            pingFilters == other.pingFilters &&
            pingFilters == other.pingFilters &&
            pingTags == other.pingTags &&
            combinedSettings == other.combinedSettings &&
            paypalSettings == other.paypalSettings &&
            itemPhotoSettings == other.itemPhotoSettings &&
            emailVerificationErrorCode == other.emailVerificationErrorCode &&
            isEmailVerificationNeeded == other.isEmailVerificationNeeded &&
            sessionExpired == other.sessionExpired &&
            errorData == other.errorData &&
            getFilterSetList() == other.getFilterSetList()
    }

    /**
     * Combines each field with the usual multiply-by-31 scheme. getFilterSetList is left out,
     * since filters' content hash already covers it, which keeps the result consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + (errors?.hashCode() ?: 0)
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

    /**
     * Delegates to Any.toString, so the output is the class name plus the hex hashCode instead of
     * the field listing a data class would generate.
     */
    override fun toString(): String = super.toString()

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Every nullable value is written as 0 for null, or as 1 followed by its data; lists and
     * arrays also write their size first. The field order here defines the parcel format read by
     * the private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)

        if (errors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errors.size)
            for (errorResult in errors) {
                if (errorResult == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    errorResult.writeToParcel(dest, flags)
                }
            }
        }

        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            // Null slots in the array are kept, with their own 0 marker, so the read side restores
            // the array at the same length.
            for (filterSet in filters) {
                if (filterSet == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    filterSet.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(userId)
        dest.writeString(sessionId)
        account.writeToParcel(dest, flags)
        dest.writeInt(badgesStream)

        if (pingFilters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pingFilters.size)
            for (filter in pingFilters) {
                filter.writeToParcel(dest, flags)
            }
        }

        if (pingTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pingTags.size)
            for (tag in pingTags) {
                tag.writeToParcel(dest, flags)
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
            // errorData is a var, so Kotlin cannot smart-cast it after the null check, hence the
            // safe call.
            errorData?.writeToParcel(dest, flags)
        }
    }

    companion object {

        /**
         * The category key used by the group-level fallback entries that categorySortingList
         * appends.
         */
        const val DEFAULT_CATEGORY_KEY: String = "default"

        @JvmField
        val CREATOR: Parcelable.Creator<PingData> = object : Parcelable.Creator<PingData> {
            override fun createFromParcel(parcel: Parcel): PingData = PingData(parcel)

            // Creates an array of nulls for Parcel's array reading, which fills the slots
            // afterwards.
            override fun newArray(size: Int): Array<PingData?> = arrayOfNulls(size)
        }
    }
}
