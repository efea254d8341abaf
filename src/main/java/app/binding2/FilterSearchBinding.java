/*
 * Bundles the views of a search filter layout so callers reach them as typed fields: an apply
 * button, a results count text, a divider, several filter views, and five members typed as
 * LayoutVariantBinding or ColorsBinding objects rather than as views. The constructor only stores
 * what it is given, and the root is the RelativeLayout passed first.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding3.FilterDropdownView;
import app.ui.binding3.LayoutVariantBinding;

import com.peldarex.android.ui.search.views.CarPropertySingleSelectView;
import com.peldarex.android.ui.search.views.FilterMultiSelectView;

public final class FilterSearchBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final Button applyButton;

  public final LayoutVariantBinding brandAndModelFilter;

  public final FilterMultiSelectView categoryFilter;

  public final FilterDropdownView conditionFilter;

  public final ColorsBinding sortSpinner;

  public final LayoutVariantBinding maxPriceInput;

  public final LayoutVariantBinding mileageInput;

  public final FilterMultiSelectView locationFilter;

  public final LayoutVariantBinding fuelFilter;

  public final CarPropertySingleSelectView carPropertyInput;

  public final FilterMultiSelectView brandFilter;

  public final TextView resultsCountText;

  public final View divider;

  /**
   * Stores each argument as given, with no null checks; a binding built with nulls hands them
   * straight to whoever reads the fields, and getRoot returns rootLayout even if it is null.
   */
  public FilterSearchBinding(RelativeLayout rootLayout, Button applyButton,
      LayoutVariantBinding brandAndModelFilter,
      FilterMultiSelectView categoryFilter,
      FilterDropdownView conditionFilter, ColorsBinding sortSpinner,
      LayoutVariantBinding maxPriceInput, LayoutVariantBinding mileageInput,
      FilterMultiSelectView locationFilter, LayoutVariantBinding fuelFilter,
      CarPropertySingleSelectView carPropertyInput,
      FilterMultiSelectView brandFilter, TextView resultsCountText,
      View divider) {
    this.rootLayout = rootLayout;
    this.applyButton = applyButton;
    this.brandAndModelFilter = brandAndModelFilter;
    this.categoryFilter = categoryFilter;
    this.conditionFilter = conditionFilter;
    this.sortSpinner = sortSpinner;
    this.maxPriceInput = maxPriceInput;
    this.mileageInput = mileageInput;
    this.locationFilter = locationFilter;
    this.fuelFilter = fuelFilter;
    this.carPropertyInput = carPropertyInput;
    this.brandFilter = brandFilter;
    this.resultsCountText = resultsCountText;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    // The root is the RelativeLayout passed first to the constructor; the nested binding fields
    // play no part in it.
    return rootLayout;
  }
}
