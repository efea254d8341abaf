/*
 * Connects FilterCarsModule's view fields to views in its inflated layout by resource id, and
 * wires the details row's clicks to onFilterCarDetailsClick. unbind reverses both and may run only
 * once per binding.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.FilterSingleSubCategoryPicker;

public class FilterCarsModule_ViewBinding implements Unbinder {
  private FilterCarsModule target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been cleared.
   */
  private View detailsView;

  @UiThread
  public FilterCarsModule_ViewBinding(FilterCarsModule target) {
    // The module inflates its layout into itself, so it serves as both the target and the view
    // root searched.
    this(target, target);
  }

  @UiThread
  public FilterCarsModule_ViewBinding(final FilterCarsModule target, View source) {
    this.target = target;

    target.categoryPicker = Utils.b(source, R.id.filter_car_picker, "field 'categoryPicker'",
        FilterSingleSubCategoryPicker.class);
    target.brandAndModelView =
        Utils.b(source, R.id.filter_car_brand_model, "field 'brandAndModelView'",
            TextView.class);
    target.propertiesView =
        Utils.b(source, R.id.filter_car_properties, "field 'propertiesView'", TextView.class);
    // Only visibility and click handling are used on this view, so it is looked up as a plain View
    // with no cast.
    target.clearCarFiltersButton =
        Utils.findRequiredView(source, R.id.filter_car_delete_filters, "field 'clearCarFiltersButton'");
    View view = Utils.findRequiredView(source, R.id.filter_car_details,
        "field 'filterCarDetails' and method 'onFilterCarDetailsClick'");
    target.filterCarDetails = Utils.c(view, R.id.filter_car_details, "field 'filterCarDetails'",
        LinearLayout.class);
    // The same view fills filterCarDetails and takes the click listener. This reference is what
    // unbind later detaches.
    detailsView = view;
    // ButterKnife's DebouncingOnClickListener discards rapid repeat clicks, so a double tap calls
    // onFilterCarDetailsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterCarDetailsClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FilterCarsModule target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryPicker = null;
    target.brandAndModelView = null;
    target.propertiesView = null;
    target.clearCarFiltersButton = null;
    target.filterCarDetails = null;

    // Removing the listener drops the anonymous listener, which captures target, from the view.
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
