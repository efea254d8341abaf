package app.main.common.listing.paging.filter.source;

import android.view.View;

import com.peldarex.android.ui.search.entity.PeldarexFilterData;

/**
 * Where a paged list takes its filter from, and how far below the top its content starts.
 */
public interface FilterSource {

    int getTopOffset(View view);

    PeldarexFilterData getFilterData();
}
