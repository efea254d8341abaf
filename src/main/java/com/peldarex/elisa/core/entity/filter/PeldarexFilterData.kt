/*
 * Holds the state of one item search or browse: query text, selected filters, range, age, date
 * bounds, location, sorting and custom filter options, all in mutable fields that callers change
 * directly or through the helper methods. Several predicates read this state with different rules.
 * isFiltering and isEmpty react to a wide set of non-default fields, anyFiltersApplied counts a
 * narrower set, and nothingApplied needs all of its fields at rest. compareTo checks a subset of
 * fields as a same-search test, while equals and hashCode use every constructor property. The
 * object crosses Android components as a Parcelable, with writeToParcel and Creator handling
 * fields in one fixed order.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.settings.Location
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.roundToInt

/**
 * A maxRange of -1 marks the default range, which isDefaultRange checks. selectedFilters defaults
 * to a LinkedHashSet and customFilters to a LinkedHashMap, so iteration order, and therefore
 * getFirstSelectedFilter, follows insertion order unless a caller assigns another collection.
 */
data class PeldarexFilterData(

        var source: String = "search",

        var searchQuery: String? = null,

        var getItemsParams: String? = null,

        var getItemsTitle: String? = null,

        var browseMode: String? = null,

        var maxRange: Int = -1,

        var maxAge: PeldarexFilterAge = PeldarexFilterAge(0, "default"),

        var isDeliverable: Boolean = false,

        var isSearchAlert: Boolean = false,

        var showItemsSince: Date? = null,

        var showItemsUntil: Date? = null,

        var selectedLocation: Location? = null,

        var selectedFilters: MutableSet<PeldarexFilter> = LinkedHashSet(),

        var sorting: PeldarexSorting = PeldarexSorting(),

        var contextFilter: PeldarexFilter? = null,

        var isQueryTermSuggested: Boolean = false,

        var isAppliedFilter: Boolean = false,

        var isCategoryAppliedFilterViewModel: Boolean = false,

        var customFilters: MutableMap<CustomFilter, CustomFilter.Option?> = LinkedHashMap()

) : Parcelable, Comparable<PeldarexFilterData>, Cloneable {

    /**
     * Copies field by field from source, or keeps the defaults when source is null.
     * selectedFilters, customFilters and the other object fields become the same instances as in
     * source, so adding a filter to one object changes the other. isAppliedFilter and
     * isCategoryAppliedFilterViewModel are not copied and stay false.
     */
    constructor(source: PeldarexFilterData?) : this() {
        source?.let {
            isSearchAlert = it.isSearchAlert
            searchQuery = it.searchQuery
            selectedLocation = it.selectedLocation
            maxRange = it.maxRange
            browseMode = it.browseMode
            selectedFilters = it.selectedFilters
            getItemsParams = it.getItemsParams
            getItemsTitle = it.getItemsTitle
            showItemsSince = it.showItemsSince
            showItemsUntil = it.showItemsUntil
            sorting = it.sorting
            maxAge = it.maxAge
            contextFilter = it.contextFilter
            this.source = it.source
            isQueryTermSuggested = it.isQueryTermSuggested
            isDeliverable = it.isDeliverable
            customFilters = it.customFilters
        }
    }

    /**
     * Starts from defaults with only the item's filter selected; addSelectedFilter ignores a null
     * filter and leaves the set empty.
     */
    constructor(item: PeldarexMenuItem) : this() {
        addSelectedFilter(item.filter)
    }

    constructor(filter: PeldarexFilter) : this() {
        addSelectedFilter(filter)
    }

    /**
     * Query text and its suggested flag are always set together, so setting a new query also
     * overwrites the old flag.
     */
    fun setSearchQuery(searchQuery: String?, isQueryTermSuggested: Boolean) {
        this.searchQuery = searchQuery
        this.isQueryTermSuggested = isQueryTermSuggested
    }

    /**
     * Only selectedFilters ends up empty; customFilters and every other field keep their values.
     */
    fun clearCategoryQuickFilter() {
        clearSelectedFilter()
        setOtherSelectedFilters(HashSet())
    }

    fun clearSelectedFilter() {
        selectedFilters.clear()
    }

    private fun setOtherSelectedFilters(filters: Set<PeldarexFilter>) {
        filters.forEach(::addSelectedFilter)
    }

    fun addOtherSelectedFilters(selectedFilters: Set<PeldarexFilter>) {
        selectedFilters.forEach(::addSelectedFilter)
    }

    /**
     * Adds the filter built from the category and "f_cat" alongside filters already selected,
     * without removing them, and then removes every customFilters entry.
     */
    fun setCategoryQuickFilter(category: Category) {
        setOtherSelectedFilters(
                setOf(PeldarexFilter(category, "f_cat")))
        clearSubCategoryCustomFilter()
    }

    private fun clearSubCategoryCustomFilter() {
        customFilters.clear()
    }

    private fun noFiltersSelected(): Boolean = getSelectedFiltersCount() == 0

    fun isSearching() = !searchQuery.isNullOrEmpty()

    /**
     * Object.clone makes a shallow copy, so the clone shares selectedFilters, customFilters and
     * the other object fields with this instance.
     */
    public override fun clone(): Any = super.clone()

    /**
     * Takes seconds and multiplies by 1000 because Date counts milliseconds; for example, 90
     * becomes Date(90000).
     */
    fun setShowItemsSince(showItemsSinceSec: Long) {
        showItemsSince = Date(showItemsSinceSec * 1000)
    }

    /**
     * True as soon as one selected filter has key "sdir" and param "f_pre".
     */
    fun shopDirectoryPresetSelected(): Boolean {
        for (filter in selectedFilters) {
            if ("sdir" == filter.key && "f_pre" == filter.param) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as one selected filter has key "ff" and param "f_pre".
     */
    fun friendsFollowingPresetSelected(): Boolean {
        val filter = PeldarexFilter()
        filter.key = "ff"
        filter.param = "f_pre"
        for (selectedFilter in selectedFilters) {
            if ("ff" == selectedFilter.key && "f_pre" == selectedFilter.param) {
                return true
            }
        }
        return false
    }

    fun getSelectedFiltersCount(): Int = selectedFilters.size

    /**
     * Null is ignored, and a filter already present under PeldarexFilter equality is not added
     * twice.
     */
    fun addSelectedFilter(filter: PeldarexFilter?) {
        (selectedFilters).add(filter ?: return)
    }

    fun addCustomFilter(customFilter: CustomFilter, option: CustomFilter.Option?) {
        customFilters[customFilter] = option
    }

    fun getFirstSelectedFilter(): PeldarexFilter? = selectedFilters.firstOrNull()

    fun isDefaultRange(): Boolean = maxRange == -1

    /**
     * A query such as " " is not empty, so it counts as searching and makes this false.
     */
    fun isEmpty(): Boolean = !isSearching() && !isFiltering()

    fun hasSingleCurrentSelection(): Boolean = selectedFilters.size == 1

    fun getCustomFilterValue(customFilter: CustomFilter): CustomFilter.Option? = customFilters[customFilter]

    fun clearCustomFilterValue(customFilter: CustomFilter) {
        customFilters.remove(customFilter)
    }

    fun hasCustomFilter(customFilter: CustomFilter): Boolean = customFilters.containsKey(customFilter)

    /**
     * Returns true at the first selected filter whose category is non-null and non-empty.
     */
    fun isAnyCategoryApplied(): Boolean {
        for (filter in selectedFilters) {
            if (filter.category?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Both latitude and longitude must differ from 0.0, so a location with either value exactly
     * 0.0 is treated as not valid.
     */
    fun hasValidSelectedLocation(): Boolean {
        val location = selectedLocation ?: return false
        return location.coordinate.latitude != 0.0 && location.coordinate.longitude != 0.0
    }

    /**
     * For UK users maxRange is divided by 0.62137 and rounded; for example, 10 gives 16.09, which
     * rounds to 16. Other users get maxRange unchanged.
     */
    fun getMaxRangeInKilometers(userInUK: Boolean): Int {
        if (userInUK) {
            return (maxRange / MILES_TO_KILOMETERS).roundToInt()
        }
        return maxRange
    }

    /**
     * Only the first selected filter is checked, and its key must be non-empty.
     */
    fun hasCategoryFilter(): Boolean {
        val firstSelectedFilter = getFirstSelectedFilter()
        return firstSelectedFilter != null && firstSelectedFilter.key.isNotEmpty()
    }

    /**
     * Null when no filter is selected.
     */
    val categoryQuickFilter: String?
        get() = getFirstSelectedFilter()?.key

    /**
     * Returns only -1 or 0, so it works as a same-search test rather than an ordering. Fields not
     * checked here, such as selectedFilters, sorting, customFilters and showItemsUntil, never
     * affect the result. contextFilter is checked only when this side has one, so a.compareTo(b)
     * can be 0 while b.compareTo(a) is -1.
     */
    override fun compareTo(other: PeldarexFilterData): Int {
        return when {
            searchQuery != null && other.searchQuery == null -> -1
            searchQuery == null && other.searchQuery != null -> -1
            searchQuery != null && searchQuery != other.searchQuery -> -1
            maxRange != other.maxRange -> -1
            // maxAge is compared by value, so an equal but separate PeldarexFilterAge counts as
            // the same.
            maxAge != other.maxAge -> -1
            showItemsSince != null && other.showItemsSince == null -> -1
            showItemsSince == null && other.showItemsSince != null -> -1
            showItemsSince != null && showItemsSince!!.compareTo(other.showItemsSince) != 0 -> -1
            isSearchAlert != other.isSearchAlert -> -1
            selectedLocation == null && other.selectedLocation != null -> -1
            selectedLocation != null && other.selectedLocation == null -> -1
            // Both sides hold a location at this point, so the locations themselves are compared.
            selectedLocation != null && other.selectedLocation != null && selectedLocation!!.compareTo(other.selectedLocation ?: Location()) != 0 -> -1
            contextFilter != null && contextFilter != other.contextFilter -> -1
            isDeliverable != other.isDeliverable -> -1
            else -> 0
        }
    }

    /**
     * Every write here must match the read order in Creator.createFromParcel exactly. Booleans go
     * as 1 or 0, nullable objects get a 0/1 presence flag first, and collections are written as
     * their size followed by their entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(searchQuery)
        dest.writeString(getItemsParams)
        dest.writeString(getItemsTitle)
        dest.writeString(browseMode)
        dest.writeInt(maxRange)
        maxAge.writeToParcel(dest, flags)
        dest.writeInt((if (isDeliverable) 1 else 0))
        dest.writeInt((if (isSearchAlert) 1 else 0))
        dest.writeSerializable(showItemsSince)
        dest.writeSerializable(showItemsUntil)
        // The flag lets the reader skip Location parsing when it reads 0.
        if (selectedLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedLocation!!.writeToParcel(dest, flags)
        }
        // Filters are written in set iteration order, so a LinkedHashSet keeps its order across
        // the parcel.
        dest.writeInt(selectedFilters.size)
        for (selectedFilter in selectedFilters) {
            selectedFilter.writeToParcel(dest, flags)
        }
        sorting.writeToParcel(dest, flags)
        if (null == contextFilter) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contextFilter?.writeToParcel(dest, flags)
        }

        dest.writeInt((if (isQueryTermSuggested) 1 else 0))

        dest.writeInt((if (isAppliedFilter) 1 else 0))

        dest.writeInt((if (isCategoryAppliedFilterViewModel) 1 else 0))

        // Each key is followed by a presence flag because an option may be null.
        dest.writeInt(customFilters.size)
        for ((key, value) in customFilters) {
            key.writeToParcel(dest, flags)
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Groups selected filters by param, and a null param forms its own group. For example, A(param
     * "f_cat"), B("f_pre") and C("f_cat") give {"f_cat": [A, C], "f_pre": [B]}. Each group keeps
     * iteration order, but the HashMap does not keep group order.
     */
    fun getSelectedFiltersGroupedByParam(): HashMap<String?, LinkedHashSet<PeldarexFilter>> {
        val map = HashMap<String?, LinkedHashSet<PeldarexFilter>>()
        val groupedByParam = LinkedHashSet<PeldarexFilter>()
        groupedByParam.addAll(selectedFilters)
        groupedByParam.forEach {
            val set = map[it.param] ?: LinkedHashSet()
            set.add(it)
            map[it.param] = set
        }
        return map
    }

    /**
     * Compares all 19 constructor properties, which makes it stricter than compareTo. Two objects
     * equal under compareTo can still differ here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PeldarexFilterData

        if (source != other.source) return false
        if (searchQuery != other.searchQuery) return false
        if (getItemsParams != other.getItemsParams) return false
        if (getItemsTitle != other.getItemsTitle) return false
        if (browseMode != other.browseMode) return false
        if (maxRange != other.maxRange) return false
        if (maxAge != other.maxAge) return false
        if (isDeliverable != other.isDeliverable) return false
        if (isSearchAlert != other.isSearchAlert) return false
        if (showItemsSince != other.showItemsSince) return false
        if (showItemsUntil != other.showItemsUntil) return false
        if (selectedLocation != other.selectedLocation) return false
        if (selectedFilters != other.selectedFilters) return false
        if (sorting != other.sorting) return false
        if (contextFilter != other.contextFilter) return false
        if (isQueryTermSuggested != other.isQueryTermSuggested) return false
        if (isAppliedFilter != other.isAppliedFilter) return false
        if (isCategoryAppliedFilterViewModel != other.isCategoryAppliedFilterViewModel) return false
        if (customFilters != other.customFilters) return false

        return true
    }

    /**
     * Mixes the same 19 properties as equals with factor 31, with null counting as 0. Because the
     * fields are mutable, changing one after the object is placed in a hash-based collection
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (searchQuery?.hashCode() ?: 0)
        result = 31 * result + (getItemsParams?.hashCode() ?: 0)
        result = 31 * result + (getItemsTitle?.hashCode() ?: 0)
        result = 31 * result + (browseMode?.hashCode() ?: 0)
        result = 31 * result + maxRange
        result = 31 * result + maxAge.hashCode()
        result = 31 * result + isDeliverable.hashCode()
        result = 31 * result + isSearchAlert.hashCode()
        result = 31 * result + (showItemsSince?.hashCode() ?: 0)
        result = 31 * result + (showItemsUntil?.hashCode() ?: 0)
        result = 31 * result + (selectedLocation?.hashCode() ?: 0)
        result = 31 * result + selectedFilters.hashCode()
        result = 31 * result + sorting.hashCode()
        result = 31 * result + (contextFilter?.hashCode() ?: 0)
        result = 31 * result + isQueryTermSuggested.hashCode()
        result = 31 * result + isAppliedFilter.hashCode()
        result = 31 * result + isCategoryAppliedFilterViewModel.hashCode()
        result = 31 * result + customFilters.hashCode()
        return result
    }

    /**
     * True when any key passes either check. A browsing-mode filter counts only when its option
     * differs from its defaultValue, and any other filter counts only when its option is non-null.
     */
    private fun areCustomFiltersApplied(): Boolean {
        for ((key) in customFilters) {
            if (selectedNonBrowsingModeCustomFilter(key) || selectedNonDefaultBrowsingMode(key)) {
                return true
            }
        }
        return false
    }

    /**
     * A null option counts as selected when defaultValue is non-null.
     */
    private fun selectedNonDefaultBrowsingMode(key: CustomFilter): Boolean {
        return key.isBrowsingMode && customFilters[key] != key.defaultValue
    }

    private fun selectedNonBrowsingModeCustomFilter(key: CustomFilter): Boolean {
        return (!key.isBrowsingMode) && customFilters[key] != null
    }

    /**
     * Any customFilters entry counts here, even one with a null option, and any maxRange other
     * than -1 counts too, including 0.
     */
    fun isFiltering(): Boolean {
        return !noFiltersSelected() || !getItemsTitle.isNullOrEmpty() || !getItemsParams.isNullOrEmpty() || showItemsSince != null
                || showItemsUntil != null || isSearchAlert || !isDefaultRange() || selectedLocation != null
                || maxAge.valueInSeconds > 0 || sorting.id.isNotEmpty() || customFilters.isNotEmpty() || isDeliverable
    }

    /**
     * Unlike isFiltering, range counts only when above 0, custom filters only through
     * areCustomFiltersApplied, and sorting counts whenever its id is not "distance". For example,
     * maxRange 0 is filtering but not applied.
     */
    fun anyFiltersApplied(): Boolean {
        return getSelectedFiltersCount() > 0 || maxAge.valueInSeconds > 0 || maxRange > 0
                || selectedLocation != null || "distance" != sorting.id ||
                areCustomFiltersApplied()
    }

    /**
     * Needs no selected filters, no non-empty query, a zero age, a negative maxRange, no location,
     * sorting id "distance" and no custom filter entries at all. Because of the query and custom
     * filter rules, it is not simply the opposite of anyFiltersApplied.
     */
    fun nothingApplied(): Boolean {
        return getSelectedFiltersCount() <= 0 && (!isSearching() || searchQuery == "") &&
                maxAge.valueInSeconds == 0 && maxRange < 0 && selectedLocation == null && "distance" == sorting.id && customFilters.isEmpty()
    }

    override fun toString(): String {
        return "PeldarexFilterData(source=$source, searchQuery=$searchQuery, getItemsParams=$getItemsParams," +
                " getItemsTitle=$getItemsTitle, browseMode=$browseMode, maxRange=$maxRange, maxAge=$maxAge," +
                " isDeliverable=$isDeliverable, isSearchAlert=$isSearchAlert, showItemsSince=$showItemsSince, " +
                "showItemsUntil=$showItemsUntil, selectedLocation=$selectedLocation, selectedFilters=$selectedFilters," +
                " sorting=$sorting, contextFilter=$contextFilter, isQueryTermSuggested=$isQueryTermSuggested," +
                " isAppliedFilter=$isAppliedFilter, isCategoryAppliedFilterViewModel=$isCategoryAppliedFilterViewModel," +
                " customFilters=$customFilters)"
    }

    class Creator : Parcelable.Creator<PeldarexFilterData> {

        /**
         * Kotlin evaluates arguments left to right, so the positional reads follow constructor
         * parameter order, and that order must stay in step with writeToParcel. source is read
         * with !! because the writer always writes the non-null source string.
         */
        override fun createFromParcel(parcel: Parcel): PeldarexFilterData =
                PeldarexFilterData(parcel.readString()!!, parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                        PeldarexFilterAge.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                        LinkedHashSet<PeldarexFilter>(((0 until parcel.readInt())
                                .map { PeldarexFilter.CREATOR.createFromParcel(parcel) })),
                        PeldarexSorting.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else PeldarexFilter.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        (0 until parcel.readInt()).associateTo(LinkedHashMap<CustomFilter, CustomFilter.Option?>()) {
                            // Each key is read before its presence flag and option, matching the
                            // write order. If two keys are equal, associateTo keeps the last one.
                            CustomFilter.CREATOR.createFromParcel(parcel) to
                                    if (parcel.readInt() == 0) null
                                    else CustomFilter.Option.CREATOR.createFromParcel(parcel)
                        }
                )

        /**
         * Android fills this array itself, so it starts with all nulls.
         */
        override fun newArray(size: Int): Array<PeldarexFilterData?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Used only by getMaxRangeInKilometers, which divides by it.
         */
        private const val MILES_TO_KILOMETERS = 0.62137

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilterData> = Creator()
    }
}
