package com.peldarex.android.ui.search.search.host;

import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.location.entity.ShpSearchAddress;
import com.peldarex.android.ui.common.ActivityCallbacks;

/**
 * The screen that hosts the filter form: it holds the context filter, is told of changes and opens
 * the location picker for the form.
 */
public interface SearchFilterHost extends ActivityCallbacks {
    boolean hasPendingChanges();

    void onFilterChanged();

    void onLocationChosen(ShpSearchAddress shpSearchAddress);

    PeldarexFilter getFilter();
}
