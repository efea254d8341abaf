package app.main.common.ui.filter.source;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldarex.android.ui.search.entity.PeldarexFilterData;

import app.main.common.listing.paging.filter.BaseFilterSource;

/**
 * The filter source of a list shown by a selection screen: content starts at the top of the list, and the
 * filter is the host's own (fresh filter data here).
 */
public class SelectionFilterSource extends BaseFilterSource {

    public final Fragment fragment;

    public SelectionFilterSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getTopOffset(View view) {
        return 0;
    }

    @Override
    public PeldarexFilterData getFilterData() {
        return new PeldarexFilterData();
    }
}
