/*
 * Holds the full state of one search or browse request: query text, range, age, date bounds,
 * location, a set of selected filters, sorting, an optional context filter and a map of custom
 * filters with chosen options. Callers build it empty, from a menu item, from one filter or as a
 * copy, then change it through setters and add or clear methods. Predicates such as
 * anyFiltersApplied, nothingApplied, isFiltering and isEmpty each summarize the state by their own
 * rules, so they are not simple negations of each other. writeToParcel and
 * Creator.createFromParcel must read and write fields in the same order, with the same null and
 * count markers.
 */
package com.peldarex.android.core.common.entity.filter

import kotlin.math.roundToInt

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.settings.Location

import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * All fields are mutable and shared by reference through getters. maxRange -1 means the default
 * range (see isDefaultRange). selectedFilters and customFilters default to insertion-ordered
 * collections, which getFirstSelectedFilter relies on.
 */
data class PeldarexFilterData constructor(
    var source: String = "search",
    var searchQuery: String? = null,
    var getItemsParams: String? = null,
    var getItemsTitle: String? = null,
    var browseMode: String? = null,
    var maxRange: Int = -1, // Search range around given location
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
     * Creates a filter from a menu item
     */
    constructor(item: PeldarexMenuItem) : this() {
        // addSelectedFilter ignores null, so a menu item without a filter gives an empty
        // selection.
        addSelectedFilter(item.filter)
    }

    /**
     * Creates a filter from a filter
     */
    constructor(filter: PeldarexFilter) : this() {
        addSelectedFilter(filter)
    }

    /**
     * Creates a filter by copying another filter
     */
    constructor(filterData: PeldarexFilterData?) : this() {
        // Collections are copied, so the new object does not share selectedFilters or
        // customFilters with the source. isAppliedFilter and
        // isCategoryAppliedFilterViewModel are not copied and stay false. A null argument yields
        // the defaults.
        if (filterData != null) {
            isSearchAlert = filterData.isSearchAlert
            searchQuery = filterData.searchQuery
            selectedLocation = filterData.selectedLocation
            maxRange = filterData.maxRange
            browseMode = filterData.browseMode
            selectedFilters = LinkedHashSet(filterData.selectedFilters)
            getItemsParams = filterData.getItemsParams
            getItemsTitle = filterData.getItemsTitle
            showItemsSince = filterData.showItemsSince
            showItemsUntil = filterData.showItemsUntil
            // These assignments copy references, so sorting, maxAge, selectedLocation,
            // contextFilter and the two Date objects are the same instances as in the source.
            sorting = filterData.sorting
            maxAge = filterData.maxAge
            contextFilter = filterData.contextFilter
            source = filterData.source
            isQueryTermSuggested = filterData.isQueryTermSuggested
            isDeliverable = filterData.isDeliverable
            customFilters = LinkedHashMap(filterData.customFilters)
        }
    }

    fun setSearchQuery(searchQuery: String?, queryTermSuggested: Boolean) {
        this.searchQuery = searchQuery
        isQueryTermSuggested = queryTermSuggested
    }

    fun setShowItemsSince(showItemsSinceSec: Long) {
        // The argument is in seconds and Date takes milliseconds. The product is a Long, so it
        // does not overflow Int; for example, 90 becomes 90000 ms.
        showItemsSince = Date(1000 * showItemsSinceSec)
    }

    /**
     * Returns only -1 or 0, never 1, so it acts as a match test rather than an ordering. Only
     * query, range, age, showItemsSince, alert flag, location, context filter and deliverable flag
     * are checked. source, browseMode, getItems fields, showItemsUntil, selectedFilters, sorting
     * and customFilters do not affect the result.
     */
    override fun compareTo(o: PeldarexFilterData): Int {
        if (searchQuery == null && o.searchQuery != null) {
            return -1
        }
        if (searchQuery != null && o.searchQuery == null) {
            return -1
        }
        if (searchQuery != null && searchQuery != o.searchQuery) {
            return -1
        }
        if (maxRange != o.maxRange) {
            return -1
        }
        // maxAge is compared by value, so an equal but separate PeldarexFilterAge matches.
        if (maxAge != o.maxAge) {
            return -1
        }
        if (showItemsSince == null && o.showItemsSince != null) {
            return -1
        }
        if (showItemsSince != null && o.showItemsSince == null) {
            return -1
        }
        // The earlier checks return when exactly one side is null, so at this point both dates are
        // non-null.
        if (showItemsSince != null && showItemsSince!!.compareTo(o.showItemsSince) != 0) {
            return -1
        }
        if (isSearchAlert != o.isSearchAlert) {
            return -1
        }
        if (selectedLocation == null && o.selectedLocation != null) {
            return -1
        }
        if (selectedLocation != null
            && o.selectedLocation != null
            && selectedLocation!!.compareTo(
                o.selectedLocation ?: Location()
            ) != 0
        ) {
            return -1
        }
        // The context filter is checked only when this side has one; a null here matches any
        // context filter in o.
        return if (contextFilter != null && contextFilter != o.contextFilter) {
            -1
        } else if (isDeliverable != o.isDeliverable) {
            -1
        } else {
            0
        }
    }

    fun getSelectedFiltersCount(): Int{
        return selectedFilters.size
    }

    /**
     * Object.clone is shallow, so the clone shares the selectedFilters set and the customFilters
     * map; changes through either object affect both.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Search query, dates and flags are ignored. maxRange counts only above 0, so both -1 and 0
     * count as not applied. Any sorting id other than "distance" counts as applied.
     */
    fun anyFiltersApplied(): Boolean {
        return getSelectedFiltersCount() > 0
            || maxAge.valueInSeconds > 0
            || maxRange > 0
            || selectedLocation != null
            || "distance" != sorting.id
            || areCustomFiltersApplied()
    }

    /**
     * This is not the negation of anyFiltersApplied. With maxRange 0, both return false. With only
     * browsing-mode custom filters at their defaults, areCustomFiltersApplied is false, but
     * customFilters is not empty, so this also returns false. Unlike anyFiltersApplied, it also
     * requires an empty or null query.
     */
    fun nothingApplied(): Boolean {
        return getSelectedFiltersCount() <= 0
            && (searchQuery == null || searchQuery == "")
            && maxAge.valueInSeconds == 0
            && maxRange < 0
            && selectedLocation == null
            && "distance" == sorting.id
            && customFilters.isEmpty()
    }

    /**
     * Replaces every selected filter with one category filter under param "f_cat", then empties
     * all custom filters. Changing the category therefore drops any custom filter choices.
     */
    fun setCategoryQuickFilter(category: Category) {
        val peldarexFilters = HashSet<PeldarexFilter>()
        peldarexFilters.add(PeldarexFilter(category, "f_cat"))
        setOtherSelectedFilters(peldarexFilters)
        clearSubCategoryCustomFilter()
    }

    /**
     * Clears every selected filter, not only the category one.
     */
    fun clearCategoryQuickFilter() {
        setOtherSelectedFilters(HashSet())
    }

    /**
     * Uses the first filter in iteration order, whatever its param. With the LinkedHashSet this
     * class creates, that is the filter inserted earliest.
     */
    fun getCategoryQuickFilter(): String? {
        val peldarexFilter = getFirstSelectedFilter()
        return peldarexFilter?.key
    }

    private fun setOtherSelectedFilters(abstractFilterSet: Set<PeldarexFilter>) {
        selectedFilters.clear()
        addOtherSelectedFilters(abstractFilterSet)
    }

    /**
     * Set rules apply: a filter equal to one already present is not added a second time, and the
     * earlier position is kept.
     */
    fun addOtherSelectedFilters(abstractFilterSet: Set<PeldarexFilter>) {
        for (abstractFilter in abstractFilterSet) {
            addSelectedFilter(abstractFilter)
        }
    }

    fun addSelectedFilter(abstractFilter: PeldarexFilter?) {
        abstractFilter?.let {
            selectedFilters.add(abstractFilter)
        }
    }

    fun getFirstSelectedFilter(): PeldarexFilter? {
        // Returns null on an empty set; otherwise returns the first element of a fresh iterator.
        return if (selectedFilters.iterator().hasNext()) selectedFilters.iterator().next() else null
    }

    fun clearSelectedFilter() {
        selectedFilters.clear()
    }

    /**
     * The local map hides the field of the same name. Filters are grouped by param, and null is a
     * valid key. For example, A(f_cat), B(f_pre) and C(f_cat) give {f_cat=[A, C], f_pre=[B]}. Each
     * group keeps insertion order, but the HashMap does not keep any order between groups.
     */
    fun getSelectedFiltersGroupedByParam(): HashMap<String?, LinkedHashSet<PeldarexFilter>> {
        val selectedFilters: HashMap<String?, LinkedHashSet<PeldarexFilter>> = hashMapOf()
        val linkedHashSet: LinkedHashSet<PeldarexFilter> = linkedSetOf()
        linkedHashSet.addAll(this.selectedFilters)
        for (filter in linkedHashSet) {
            var linkedHashSet2: LinkedHashSet<PeldarexFilter>? = selectedFilters[filter.param]
            if (linkedHashSet2 == null) {
                linkedHashSet2 = linkedSetOf()
            }
            linkedHashSet2.add(filter)
            selectedFilters[filter.param] = linkedHashSet2
        }
        return selectedFilters
    }

    /**
     * A filter whose category is null or empty does not count.
     */
    fun isAnyCategoryApplied(): Boolean {
        for (abstractFilter in selectedFilters) {
            if (!abstractFilter.category.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /*
     * CustomFilter related methods
     */
    fun addCustomFilter(filter: CustomFilter, value: CustomFilter.Option?) {
        // Replaces any earlier option for the same filter. A null option is stored as a key, so
        // hasCustomFilter then returns true while getCustomFilterValue returns null.
        customFilters[filter] = value
    }

    fun getCustomFilterValue(filter: CustomFilter): CustomFilter.Option? {
        return customFilters[filter]
    }

    fun hasCustomFilter(filter: CustomFilter): Boolean {
        return customFilters.containsKey(filter)
    }

    fun clearCustomFilterValue(customFilter: CustomFilter) {
        customFilters.remove(customFilter)
    }

    /**
     * A custom filter counts as applied when it is a non-browsing-mode filter with a non-null
     * option, or a browsing-mode filter whose option differs from its default.
     */
    private fun areCustomFiltersApplied(): Boolean {
        for (customFilter in customFilters.keys) {
            if (selectedNonBrowsingModeCustomFilter(customFilter) || selectedNonDefaultBrowsingMode(customFilter)) {
                return true
            }
        }
        return false
    }

    private fun selectedNonBrowsingModeCustomFilter(customFilter: CustomFilter): Boolean {
        // A present key with a null option counts as not selected.
        return !customFilter.isBrowsingMode() && customFilters[customFilter] != null
    }

    private fun selectedNonDefaultBrowsingMode(customFilter: CustomFilter): Boolean {
        // Compared by value, so an equal but distinct Option counts as default.
        return customFilter.isBrowsingMode() && customFilters[customFilter] != customFilter.defaultValue
    }

    private fun clearSubCategoryCustomFilter() {
        // Removes every custom filter, not only sub-category ones.
        customFilters.clear()
    }

    /*
     * Quickfilters related methods
     */

    fun shopDirectoryPresetSelected(): Boolean {
        // Matches on both key and param, so "sdir" under any other param does not count.
        for (filter in selectedFilters) {
            if ("sdir" == filter.key && "f_pre" == filter.param) {
                return true
            }
        }
        return false
    }

    fun friendsFollowingPresetSelected(): Boolean {
        val filter = PeldarexFilter()
        filter.key = "ff"
        filter.param = "f_pre"

        // Matches on key "ff" under param "f_pre"; only the loop decides the result.
        for (aFilter in selectedFilters) {
            if ("ff" == aFilter.key && "f_pre" == aFilter.param) {
                return true
            }
        }
        return false
    }

    /**
     * UK ranges are divided by the miles-per-kilometer factor, then rounded by
     * roundToInt. For example, 10 gives about 16.09 before rounding. The default -1 is
     * not kept: it becomes about -1.61 before rounding.
     */
    fun getMaxRangeInKilometers(isUk: Boolean): Int {
        return if (isUk) {
            (maxRange.toDouble() / MILES_TO_KILOMETERS).roundToInt()
        } else {
            maxRange
        }
    }

    /**
     * Checks only the first selected filter, whatever its param, and requires a non-empty key.
     */
    fun hasCategoryFilter(): Boolean {
        val peldarexFilter = getFirstSelectedFilter()
        return peldarexFilter != null && peldarexFilter.key.isNotEmpty()
    }

    fun hasValidSelectedLocation(): Boolean {
        // A location with either coordinate exactly 0.0 is treated as not valid. A null location
        // returns false.
        return selectedLocation?.let {
            it.coordinate.latitude != 0.0 && it.coordinate.longitude != 0.0
        } ?: false
    }

    fun isDefaultRange(): Boolean {
        return maxRange == -1
    }

    fun isEmpty(): Boolean {
        // True only when there is no query text and isFiltering finds nothing set.
        return !isSearching() && !isFiltering()
    }

    fun isSearching(): Boolean {
        return !searchQuery.isNullOrEmpty()
    }

    fun isFiltering(): Boolean {
        // This test is broader than anyFiltersApplied. A maxRange of 0 counts here because it is
        // not -1, any non-empty sorting id counts, and any custom filter entry counts, even one at
        // its default.
        return (
            !noFiltersSelected()
                || !getItemsTitle.isNullOrEmpty()
                || !getItemsParams.isNullOrEmpty()
                || showItemsSince != null
                || showItemsUntil != null
                || isSearchAlert
                || !isDefaultRange()
                || selectedLocation != null
                || maxAge.valueInSeconds > 0
                || sorting.id.isNotEmpty()
                || customFilters.isNotEmpty()
                || isDeliverable
            )
    }

    fun hasSingleCurrentSelection(): Boolean {
        return getSelectedFiltersCount() == 1
    }

    private fun noFiltersSelected(): Boolean {
        return getSelectedFiltersCount() == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        // Every field below is written in a fixed order that Creator.createFromParcel reads back
        // one for one. Booleans go as 1 or 0. Nullable objects are preceded by a 0/1 presence
        // flag, and collections by their size.
        outParcel.writeString(source)
        outParcel.writeString(searchQuery)
        outParcel.writeString(getItemsParams)
        outParcel.writeString(getItemsTitle)
        outParcel.writeString(browseMode)
        outParcel.writeInt(maxRange)
        maxAge.writeToParcel(outParcel, flags)
        outParcel.writeInt(if (isDeliverable) 1 else 0)
        outParcel.writeInt(if (isSearchAlert) 1 else 0)
        // writeSerializable accepts null, and readSerializable then returns null, so the dates
        // need no presence flag.
        outParcel.writeSerializable(showItemsSince)
        outParcel.writeSerializable(showItemsUntil)
        if (selectedLocation == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            selectedLocation!!.writeToParcel(outParcel, flags)
        }

        // Filters
        val selectedFiltersCount = selectedFilters.size
        // The count comes first so the reader knows how many filters follow.
        outParcel.writeInt(selectedFiltersCount)
        for (filter in selectedFilters) {
            filter.writeToParcel(outParcel, flags)
        }

        // Sorting
        sorting.writeToParcel(outParcel, flags)

        // ContextFilter
        if (contextFilter == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            contextFilter?.writeToParcel(outParcel, flags)
        }

        // Additional filters
        outParcel.writeInt(if (isQueryTermSuggested) 1 else 0)
        // These two flags travel through a parcel, unlike in the copy constructor.
        outParcel.writeInt(if (isAppliedFilter) 1 else 0)
        outParcel.writeInt(if (isCategoryAppliedFilterViewModel) 1 else 0)

        // Custom filters
        outParcel.writeInt(customFilters.size)
        // Each entry is written as the key, then a presence flag, then the option if present, so
        // null options survive the round trip.
        for ((key, value) in customFilters.entries) {
            key.writeToParcel(outParcel, flags)
            if (value == null) {
                outParcel.writeInt(0)
            } else {
                outParcel.writeInt(1)
                value.writeToParcel(outParcel, flags)
            }
        }
    }

    /**
     * All 19 fields are compared, including isAppliedFilter and isCategoryAppliedFilterViewModel.
     * A copy made by the copy constructor is therefore not equal to a source that has either flag
     * set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexFilterData) return false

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

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the usual multiply-by-31 scheme. Because
        // the fields are mutable, the hash changes when the object is changed while it sits in a
        // hashed collection.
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

    override fun toString(): String {
        return "PeldarexFilterData(" +
            "source=$source, " +
            "searchQuery=$searchQuery, " +
            "getItemsParams=$getItemsParams, " +
            "getItemsTitle=$getItemsTitle, " +
            "browseMode=$browseMode, " +
            "maxRange=$maxRange, " +
            "maxAge=$maxAge, " +
            "isDeliverable=$isDeliverable, " +
            "isSearchAlert=$isSearchAlert, " +
            "showItemsSince=$showItemsSince, " +
            "showItemsUntil=$showItemsUntil, " +
            "selectedLocation=$selectedLocation, " +
            "selectedFilters=$selectedFilters, " +
            "sorting=$sorting, " +
            "contextFilter=$contextFilter, " +
            "isQueryTermSuggested=$isQueryTermSuggested, " +
            "isAppliedFilter=$isAppliedFilter, " +
            "isCategoryAppliedFilterViewModel=$isCategoryAppliedFilterViewModel, " +
            "customFilters=$customFilters" +
            ")"
    }

    class Creator : Parcelable.Creator<PeldarexFilterData> {
        /**
         * Starts from defaults and overwrites every field in writeToParcel order; reading one
         * value out of order shifts all later reads.
         */
        override fun createFromParcel(source: Parcel): PeldarexFilterData {
            val filterData = PeldarexFilterData()

            // The writer always writes a non-null source, so a null here means the parcel does not
            // match this layout, and the call throws.
            filterData.source = source.readString()!!
            filterData.searchQuery = source.readString()
            filterData.getItemsParams = source.readString()
            filterData.getItemsTitle = source.readString()
            filterData.browseMode = source.readString()
            filterData.maxRange = source.readInt()
            filterData.maxAge = PeldarexFilterAge.CREATOR.createFromParcel(source)
            filterData.isDeliverable = source.readInt() != 0
            filterData.isSearchAlert = source.readInt() != 0
            filterData.showItemsSince = source.readSerializable() as Date?
            filterData.showItemsUntil = source.readSerializable() as Date?
            val isNull = source.readInt() == 0
            if (isNull) {
                filterData.selectedLocation = null
            } else {
                // Location is read with its parcelize-generated creator, which matches the
                // Location.writeToParcel call in the writer.
                filterData.selectedLocation = parcelableCreator<Location>().createFromParcel(source)
            }
            var selectedFiltersCount = source.readInt()
            // The stored count sizes the set, and addSelectedFilter fills it in parcel order,
            // which keeps the original order.
            filterData.selectedFilters = LinkedHashSet(selectedFiltersCount)
            while (selectedFiltersCount-- > 0) {
                filterData.addSelectedFilter(PeldarexFilter.CREATOR.createFromParcel(source))
            }

            filterData.sorting = PeldarexSorting.CREATOR.createFromParcel(source)
            val ifNull = source.readInt() == 0
            if (ifNull) {
                filterData.contextFilter = null
            } else {
                filterData.contextFilter = PeldarexFilter.CREATOR.createFromParcel(source)
            }

            filterData.isQueryTermSuggested = source.readInt() != 0
            filterData.isAppliedFilter = source.readInt() != 0
            filterData.isCategoryAppliedFilterViewModel = source.readInt() != 0

            var customFiltersCount = source.readInt()
            // Entries are inserted in parcel order, so the LinkedHashMap keeps the writer's entry
            // order.
            filterData.customFilters = LinkedHashMap(customFiltersCount)
            while (customFiltersCount-- > 0) {
                val filter = CustomFilter.CREATOR.createFromParcel(source)
                val value = if (source.readInt() == 0) {
                    null
                } else {
                    CustomFilter.Option.CREATOR.createFromParcel(source)
                }
                filterData.addCustomFilter(filter, value)
            }
            return filterData
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PeldarexFilterData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /*
        Miles per kilometer; dividing a range given in miles by it yields kilometers.
    */
        private const val MILES_TO_KILOMETERS = 0.62137

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexFilterData> = Creator()
    }
}
