/*
 * ButterKnife binding for FilterSortingModule: finds the four required picker views by id, stores
 * them in the module's fields and routes each click to filterSelected through a
 * DebouncingOnClickListener. That listener ignores clicks that arrive before its posted re-enable
 * runs, so two rapid taps give one filterSelected call. A missing id or a view that is not a
 * SinglePickerView makes the lookup or cast throw. unbind clears the fields and click listeners
 * and may be called only once.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterSortingModule_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FilterSortingModule target;
    /**
     * These views are kept separately so unbind can detach their click listeners after the
     * module's fields are nulled.
     */
    private View distanceView;
    private View dateView;
    private View priceAscView;
    private View priceDescView;

    @UiThread
    public FilterSortingModule_ViewBinding(FilterSortingModule target) {
        // The module is its own source, so the pickers are searched among its descendants.
        this(target, target);
    }

    @UiThread
    public FilterSortingModule_ViewBinding(final FilterSortingModule target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.filter_sorting_distance, "field 'mDistancePicker' and method 'filterSelected'");
        target.mDistancePicker = Utils.castView(view, R.id.filter_sorting_distance, "field 'mDistancePicker'", SinglePickerView.class);
        this.distanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // castParam checks that the clicked view is a SinglePickerView; all four listeners
                // call the same method, which tells the pickers apart by view id.
                target.filterSelected(Utils.castParam(v, "doClick", 0, "filterSelected", 0, SinglePickerView.class));
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.filter_sorting_date, "field 'mDatePicker' and method 'filterSelected'");
        target.mDatePicker = Utils.castView(view2, R.id.filter_sorting_date, "field 'mDatePicker'", SinglePickerView.class);
        this.dateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.filterSelected(Utils.castParam(v, "doClick", 0, "filterSelected", 0, SinglePickerView.class));
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.filter_sorting_price_up, "field 'mPriceAscPicker' and method 'filterSelected'");
        target.mPriceAscPicker = Utils.castView(view3, R.id.filter_sorting_price_up, "field 'mPriceAscPicker'", SinglePickerView.class);
        this.priceAscView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.filterSelected(Utils.castParam(v, "doClick", 0, "filterSelected", 0, SinglePickerView.class));
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.filter_sorting_price_down, "field 'mPriceDescPicker' and method 'filterSelected'");
        target.mPriceDescPicker = Utils.castView(view4, R.id.filter_sorting_price_down, "field 'mPriceDescPicker'", SinglePickerView.class);
        this.priceDescView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.filterSelected(Utils.castParam(v, "doClick", 0, "filterSelected", 0, SinglePickerView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterSortingModule target = this.target;
        if (target == null) {
            // Fails loudly on a repeated unbind rather than clearing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDistancePicker = null;
        target.mDatePicker = null;
        target.mPriceAscPicker = null;
        target.mPriceDescPicker = null;
        // Detaching the listeners stops clicks from reaching a module whose picker fields are now
        // null.
        this.distanceView.setOnClickListener(null);
        this.distanceView = null;
        this.dateView.setOnClickListener(null);
        this.dateView = null;
        this.priceAscView.setOnClickListener(null);
        this.priceAscView = null;
        this.priceDescView.setOnClickListener(null);
        this.priceDescView = null;
    }
}
