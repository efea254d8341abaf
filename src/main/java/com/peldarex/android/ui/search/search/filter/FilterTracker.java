package com.peldarex.android.ui.search.search.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.peldarex.android.R;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.android.ui.search.search.host.SearchFilterHost;

/**
 * The filter form of ShpFilterActivity. It starts from the filter data handed in as the
 * "filterData" argument, shows the chosen location and the price bounds, and hands a copy with the
 * entered bounds back when the screen applies it. The price bounds are the view that is validated.
 */
public class FilterTracker extends Fragment {
    public PeldarexFilterData filterData;
    public PriceRangeView validatedView;
    public View rootView;
    private TextView locationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (filterData == null && getArguments() != null) {
            filterData = getArguments().getParcelable("filterData");
        }
        if (filterData == null) {
            filterData = new PeldarexFilterData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shp_filter_fragment, container, false);
        validatedView = rootView.findViewById(R.id.filter_price_range);
        locationView = rootView.findViewById(R.id.filter_location);
        // The host opens the location picker; its answer comes back through updateViews.
        locationView.setOnClickListener(v -> {
            if (getActivity() instanceof SearchFilterHost) {
                ((SearchFilterHost) getActivity()).onLocationChosen(filterData.address);
            }
        });
        validatedView.setPrices(filterData.minPrice, filterData.maxPrice);
        updateViews();
        return rootView;
    }

    /** Shows the location of the current filter data. */
    public void updateViews() {
        if (locationView != null) {
            locationView.setText(filterData != null && filterData.address != null ? filterData.address.toString() : "");
        }
    }

    /** A copy of the filter data with the entered price bounds. */
    public PeldarexFilterData collectFilterData() {
        PeldarexFilterData data = new PeldarexFilterData(filterData);
        if (filterData != null) {
            data.source = filterData.source;
            data.domesticOnly = filterData.domesticOnly;
        }
        if (validatedView != null) {
            data.minPrice = validatedView.getMinPrice();
            data.maxPrice = validatedView.getMaxPrice();
        }
        return data;
    }
}
