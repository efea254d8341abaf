/*
 * Mutable search state that gathers filter entries, a text query, distance, location, dates, age,
 * sorting, price bounds and custom filter choices. Screens change the public fields or use the
 * setters, then ask the query methods whether the search is default, empty or filtered. Each of
 * those methods checks its own set of fields, so their answers can differ for the same data. The
 * object can be copied with the copy constructor, written to a Parcel and rebuilt from one. The
 * filter set may be null, and getFilters and addFilter replace a null set with a new empty
 * LinkedHashSet.
 */
package com.peldarex.android.ui.search.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.entity.PeldarexMenuItem;
import com.peldarex.android.location.entity.ShpSearchAddress;
import com.peldarex.elisa.core.entity.filter.CustomFilter;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PeldarexFilterData implements Parcelable,
        Comparable {

    /**
     * Keeps insertion order, so the "first filter" is the earliest one added. The set can become
     * null through the copy constructor or through parceling.
     */
    public Set<PeldarexFilter> filters = new LinkedHashSet<>();
    public String query = null;
    /**
     * -1 means no distance limit. isDistanceUnset checks for exactly -1, while hasActiveFilters
     * and isDefaultSearch treat any negative value as unset.
     */
    public int radius = -1;
    public String region = null;
    public String district = null;
    public String tag = null;
    public Date dateFrom = null;
    public Date dateTo = null;
    public PeldarexSorting sorting;
    /**
     * Age 0 with label "default" counts as no age restriction. The query methods read age.age
     * without a null check, so age must stay non-null.
     */
    public PeldarexFilterAge age = new PeldarexFilterAge(0, "default");
    public PeldarexFilter selectedFilter = null;
    @NonNull
    public String keyword = "";
    public boolean includeNearby;
    public ShpSearchAddress address;
    public boolean dirty = false;
    public boolean saved;
    /**
     * Maps each custom filter to its selected option; hasActiveFilters reads the browsing-mode
     * flag and default value of each key.
     */
    public Map<CustomFilter, CustomFilter.Option> customFilters = new HashMap<>();
    /** Set by the filter screen (ShpFilterActivity and its form); -1 is no price bound. */
    public String searchSuggestion;
    public String source;
    public double minPrice = -1.0d;
    public double maxPrice = -1.0d;
    public boolean domesticOnly;

    public PeldarexFilterData() {
    }

    /**
     * Starts with the menu item's filter as its only entry; if the item's filter is null, the set
     * stays empty.
     */
    public PeldarexFilterData(PeldarexMenuItem menuItem) {
        this.addFilter(menuItem.getFilter());
    }

    // create copy of given instance
    public PeldarexFilterData(PeldarexFilterData other) {
        // A null source leaves every field at its default. Only the filter set is copied into a
        // new set. The address, dates, sorting, age, selectedFilter and the customFilters map are
        // shared with the source, so changing them in place affects both objects.
        if (other != null) {
            includeNearby = other.includeNearby;
            query = other.query;
            address = other.address;
            radius = other.radius;
            tag = other.tag;
            if (other.filters != null) {
                this.filters = new LinkedHashSet<>(other.filters);
            } else {
                this.filters = null;
            }

            region = other.region;
            district = other.district;
            dateFrom = other.dateFrom;
            dateTo = other.dateTo;
            sorting = other.sorting;
            age = other.age;
            selectedFilter = other.selectedFilter;
            keyword = other.keyword;
            dirty = other.dirty;
            saved = other.saved;
            customFilters = other.customFilters;
            searchSuggestion = other.searchSuggestion;
            source = other.source;
            minPrice = other.minPrice;
            maxPrice = other.maxPrice;
            domesticOnly = other.domesticOnly;
        }
    }

    /**
     * Never returns null: a null set is first replaced by a new empty one, which also changes this
     * object's state.
     */
    public Set<PeldarexFilter> getFilters() {
        if (this.filters == null) {
            this.filters = new LinkedHashSet<>();
        }
        return this.filters;
    }

    public void addFilter(PeldarexFilter filter) {
        if (this.filters == null) {
            this.filters = new LinkedHashSet<>();
        }

        if (filter != null) {
            this.filters.add(filter);
        }
    }

    /**
     * Unlike getFilters, this reports a null set as 0 without creating one.
     */
    public int getFilterCount() {
        if (this.filters == null) {
            return 0;
        }
        return this.filters.size();
    }

    public boolean hasFilterKey() {
        PeldarexFilter firstFilter = getFirstFilter();
        return firstFilter != null && !firstFilter.getKey().isEmpty();
    }

    @Nullable
    public String getFirstFilterKey() {
        PeldarexFilter filter = this.getFirstFilter();
        return filter != null ? filter.getKey() : null;
    }

    /**
     * Returns the earliest-inserted filter, or null for an empty set; because getFilters never
     * returns null, its null check always passes.
     */
    public PeldarexFilter getFirstFilter() {
        if (this.getFilters() != null && this.getFilters().iterator().hasNext()) {
            return this.getFilters().iterator().next();
        }
        return null;
    }

    /**
     * Copies the filters into a fresh set, then groups them by getParam. Filters with equal params
     * share one LinkedHashSet in their original order, and null entries are skipped. Example: A
     * (param p), B (param q) and C (param p) give {p=[A, C], q=[B]}. A null filter set gives an
     * empty map.
     */
    public HashMap<String, LinkedHashSet<PeldarexFilter>> groupFiltersByParam() {
        HashMap<String, LinkedHashSet<PeldarexFilter>> hm = new HashMap<>();
        LinkedHashSet<PeldarexFilter> lhs =
                new LinkedHashSet<>();
        if (this.filters != null) {
            lhs.addAll(this.filters);
        }

        for (PeldarexFilter filterItem : lhs) {
            if (filterItem != null) {
                LinkedHashSet<PeldarexFilter> slFilter = hm.get(filterItem
                        .getParam());
                if (slFilter == null) {
                    slFilter = new LinkedHashSet<>();
                }
                slFilter.add(filterItem);
                hm.put(filterItem.getParam(), slFilter);
            }
        }

        return hm;
    }

    /**
     * True if any filter, age, radius, address, a sorting other than distance
     * or a custom filter differing from its unset/default state is present.
     */
    public boolean hasActiveFilters() {
        // The outer test checks the basic criteria first and looks at custom filters only if none
        // of them is set. Sorting by "distance" counts as no sorting, so sorting by a key such as
        // "price" makes the result true at once.
        if (this.getFilterCount() <= 0
                && this.age.age <= 0
                && this.radius < 0
                && this.address == null
                && (this.sorting == null || "distance".equals(this.sorting.getKey()))) {
            for (CustomFilter customFilter : this.customFilters.keySet()) {
                // A filter not in browsing mode is active when any option is mapped to it. A
                // browsing-mode filter is active when its option is not the same object as its
                // default value. Example: a filter not in browsing mode that is mapped to null
                // stays inactive.
                if ((!customFilter.isBrowsingMode() && this.customFilters.get(customFilter) != null)
                        || (customFilter.isBrowsingMode()
                        && this.customFilters.get(customFilter) != customFilter.getDefaultValue())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Stricter than the opposite of hasActiveFilters: it also requires a null or empty query, an
     * empty customFilters map and an age of exactly 0. Example: the query "bike" with nothing else
     * set is not a default search, even though hasActiveFilters returns false.
     */
    public boolean isDefaultSearch() {
        return (
                this.getFilterCount() <= 0
                        && (this.query == null || this.query.equals(""))
                        && this.age.age == 0
                        && radius < 0
                        && this.address == null
                        && (this.sorting == null || "distance".equals(this.sorting
                        .getKey()))
                        && customFilters.isEmpty()
        );
    }

    /**
     * The query and distance in the filter data of the current search screens, for the calls that
     * take that one (PeldarexItemsFragment.trackAppliedFilters).
     */
    public com.peldarex.android.core.common.entity.filter.PeldarexFilterData toCurrentFilterData() {
        // Carries over only the query and radius; every other field is dropped.
        com.peldarex.android.core.common.entity.filter.PeldarexFilterData data =
                new com.peldarex.android.core.common.entity.filter.PeldarexFilterData();
        data.setSearchQuery(query);
        data.setMaxRange(radius);
        return data;
    }

    public boolean isDistanceUnset() {
        return this.radius == -1;
    }

    public boolean hasQuery() {
        return !TextUtils.isEmpty(this.query);
    }

    // True when there is neither a query nor any other search criteria.
    public boolean isEmptySearch() {
        if (this.hasQuery()) {
            return false;
        }
        return !this.hasAnyCriteria();
    }

    /**
     * Checks the fields one by one and returns true at the first one that is set; saved decides
     * only when nothing else is set. Unlike hasActiveFilters, any non-empty sorting key counts,
     * including "distance". A null sorting becomes an empty key through getSorting and does not
     * count. Any custom filter entry counts, whatever its option.
     */
    public boolean hasAnyCriteria() {
        if (this.getFilterCount() != 0) {
            return true;
        } else if (!TextUtils.isEmpty(this.district)) {
            return true;
        } else if (!TextUtils.isEmpty(this.region)) {
            return true;
        } else if (this.dateFrom != null) {
            return true;
        } else if (this.dateTo != null) {
            return true;
        } else if (this.includeNearby) {
            return true;
        } else if (!this.isDistanceUnset()) {
            return true;
        } else if (this.address != null) {
            return true;
        } else if (this.age.age > 0) {
            return true;
        } else if (!this.getSorting().getKey().isEmpty()) {
            return true;
        } else if (!this.customFilters.isEmpty()){
            return true;
        } else {
            return this.saved;
        }
    }

    /**
     * False without an address; otherwise true only when both latitude and longitude are non-zero.
     * For example, latitude 0.0 with longitude 10.0 gives false.
     */
    public boolean hasCoordinates() {
        if (this.address == null) {
            return false;
        }

        this.address.toGeoPosition();
        ShpSearchAddress address_ = this.address;
        return address_.toGeoPosition().getLatitude() != 0.0
                && address_.toGeoPosition().getLongitude() != 0.0;
    }

    @NonNull
    public PeldarexSorting getSorting() {
        // Never null: a missing sorting yields a new sorting with an empty key and direction,
        // which is not stored back into the field.
        return this.sorting == null ? new PeldarexSorting("", "") : this.sorting;
    }

    /**
     * Every call, including one with null, resets dirty to false.
     */
    public void setQuery(String query) {
        this.query = query;
        this.dirty = false;
    }

    /**
     * Replaces the set with a new one holding the non-null entries in iteration order, without
     * keeping the argument; a null argument throws NullPointerException in the loop.
     */
    public void setFilters(Set<PeldarexFilter> filters) {
        this.filters = new LinkedHashSet<>();
        for (PeldarexFilter filterItem : filters) {
            if (filterItem != null) {
                this.filters.add(filterItem);
            }
        }
    }

    /**
     * Ignores null, so keyword stays non-null as its annotation requires.
     */
    public void setKeyword(String keyword) {
        if (keyword == null) {
            return;
        }

        this.keyword = keyword;
    }

    /**
     * Looks for a filter with key "ff" and param "f_pre", matching on those field values rather
     * than with equals; returns false when the filter set is null.
     */
    public boolean hasFeaturedFilter() {
        PeldarexFilter featuredFilter = new PeldarexFilter();
        featuredFilter.setKey("ff");
        featuredFilter.setParam("f_pre");

        if (this.filters == null) {
            return false;
        }

        for (PeldarexFilter filterItem : this.filters) {
            if (filterItem == null
                    || !"ff".equals(filterItem.getKey())
                    || !"f_pre".equals(filterItem.getParam())) continue;
            return true;
        }
        return false;
    }

    /** Implement Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in exactly this order; adding or moving a
        // field means changing both places at the same position.
        dest.writeValue(this.query);
        dest.writeValue(this.tag);
        dest.writeParcelable(this.address, 0);
        dest.writeValue(this.filters);
        dest.writeInt(this.radius);
        dest.writeValue(this.region);
        dest.writeValue(this.district);
        dest.writeValue(this.dateFrom);
        dest.writeValue(this.dateTo);
        dest.writeParcelable(this.sorting, flags);
        dest.writeParcelable(this.age, flags);
        dest.writeValue(this.selectedFilter);
        dest.writeValue(this.keyword);
        dest.writeByte((byte) (this.includeNearby ? 1 : 0));
        dest.writeByte((byte) (this.dirty ? 1 : 0));
        dest.writeInt(this.saved ? 1 : 0);
        dest.writeValue(this.customFilters);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPrice);
        dest.writeByte((byte) (this.domesticOnly ? 1 : 0));
        dest.writeValue(this.searchSuggestion);
        dest.writeValue(this.source);
    }

    /**
     * Rebuilds the fields in the order writeToParcel wrote them; sorting and age come back null if
     * null was written.
     */
    public PeldarexFilterData(Parcel in) {
        this.query = (String) in.readValue(String.class.getClassLoader());
        this.tag = (String) in.readValue(String.class.getClassLoader());
        this.address = in.readParcelable(ShpSearchAddress.class.getClassLoader());
        this.filters = (LinkedHashSet<PeldarexFilter>) in.readValue(this.getClass().getClassLoader());
        this.radius = in.readInt();
        this.region = (String) in.readValue(String.class.getClassLoader());
        this.district = (String) in.readValue(String.class.getClassLoader());
        this.dateFrom = (Date) in.readValue(Date.class.getClassLoader());
        this.dateTo = (Date) in.readValue(Date.class.getClassLoader());
        this.sorting = in.readParcelable(PeldarexSorting.class.getClassLoader());
        this.age = in.readParcelable(PeldarexFilterAge.class.getClassLoader());
        this.selectedFilter = (PeldarexFilter) in.readValue(PeldarexFilter.class.getClassLoader());
        this.keyword = (String) in.readValue(String.class.getClassLoader());
        this.includeNearby = in.readByte() == 1;
        this.dirty = in.readByte() == 1;
        this.saved = in.readByte() == 1;
        this.customFilters = (Map<CustomFilter, CustomFilter.Option>) in.readValue(this.getClass().getClassLoader());
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.domesticOnly = in.readByte() == 1;
        this.searchSuggestion = (String) in.readValue(String.class.getClassLoader());
        this.source = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<PeldarexFilterData> CREATOR = new Creator<PeldarexFilterData>() {
        @Override
        public PeldarexFilterData createFromParcel(Parcel source) {
            return new PeldarexFilterData(source);
        }

        @Override
        public PeldarexFilterData[] newArray(int size) {
            return new PeldarexFilterData[size];
        }
    };

    /**
     * Returns 0 when query, radius, age (the same object), dateFrom, includeNearby, address (by
     * its compareTo), selectedFilter and saved all match, and -1 otherwise; it never returns a
     * positive value. It ignores the filters, dateTo, region, district, keyword, sorting and
     * prices. Example: queries "a" and null give -1, while two null queries move on to the other
     * fields.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        PeldarexFilterData peldarexFilterData = (PeldarexFilterData) o;

        return  (query == null || peldarexFilterData.query == null) && (query != null || peldarexFilterData.query != null) || (query != null && !query.equals(peldarexFilterData.query)) ? -1 : (
                radius != peldarexFilterData.radius
                        || age != peldarexFilterData.age
                        || (dateFrom == null && peldarexFilterData.dateFrom != null) || (dateFrom != null && peldarexFilterData.dateFrom == null)
                        || (dateFrom != null && dateFrom.compareTo(peldarexFilterData.dateFrom) != 0)
                        || includeNearby != peldarexFilterData.includeNearby
                        || (address == null && peldarexFilterData.address != null) || (address != null && peldarexFilterData.address == null)
                        || (address != null && address.compareTo(peldarexFilterData.address) != 0)
                        || (selectedFilter == null ? peldarexFilterData.selectedFilter != null : !selectedFilter.equals(peldarexFilterData.selectedFilter))
                        || saved != peldarexFilterData.saved) ? -1 : 0;
    }
}
