/*
 * Shows a category picker and a car-details row, and sums up a CarFilter as two lines of text with
 * a clear button. The host calls setup to pass the category filters and a CarDetailsListener, then
 * calls setCarFilter each time the car filter changes. The clear button and the details row report
 * back through that listener. The details row is visible only while some selected category filter
 * has key "am_4w"; both the picker callback and setSelectedAutoSubcategoryFilters apply this rule.
 * During construction, ButterKnife.bind fills the view fields through
 * FilterCarsModule_ViewBinding.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.ui.customviews.FilterSingleSubCategoryPicker;
import com.peldarex.elisa.cars.filtering.CarFilter;
import com.peldarex.elisa.cars.filtering.CarYearRange;
import com.peldarex.elisa.cars.filtering.FilterCarsActivity;
import com.peldarex.elisa.core.CarOption;

import java.util.LinkedHashSet;
import java.util.List;

public class FilterCarsModule extends LinearLayout {

  /**
   * These fields name no view ids; FilterCarsModule_ViewBinding assigns each one from the inflated
   * layout by resource id.
   */
  @BindView public FilterSingleSubCategoryPicker categoryPicker;
  @BindView TextView brandAndModelView;
  @BindView TextView propertiesView;
  @BindView View clearCarFiltersButton;
  @BindView LinearLayout filterCarDetails;

  /**
   * Holds the filter last passed to setCarFilter, and becomes null after the clear button is
   * tapped.
   */
  public CarFilter carFilter;
  /**
   * Set only by setup. The clear button and the details row call it with no null check, so setup
   * must run before either can be tapped.
   */
  public CarDetailsListener listener;

  public FilterCarsModule(Context context) {
    super(context);
    initView();
  }

  public FilterCarsModule(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public FilterCarsModule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * The layout must be inflated before bind so that the bound views exist. Bind must run before
   * the listeners are attached, because the fields stay null until then.
   */
  private void initView() {
    inflate(getContext(), R.layout.filter_cars_module, this);
    ButterKnife.bind(this);
    clearCarFiltersButton.setOnClickListener(v -> {
      // The display is reset through setCarFilter(null) before the listener is told, so any
      // listener code that reads this view sees the cleared state.
      setCarFilter(null);
      listener.onFiltersCleared();
    });
    // Each callback rescans the picker's whole current selection rather than the one changed item.
    // The row shows if any key matches and hides otherwise.
    categoryPicker.setOnCategorySelectListener(() -> {
      boolean isAutoSelected = false;
      for (PeldarexFilter filter : categoryPicker.selectedFilters) {
        if (filter.getKey().equals("am_4w")) {
          isAutoSelected = true;
          break;
        }
      }
      if (isAutoSelected) {
        filterCarDetails.setVisibility(VISIBLE);
      } else {
        filterCarDetails.setVisibility(GONE);
      }
    });
  }

  /**
   * Stores the listener before configuring the picker, so that callbacks cannot arrive while
   * listener is still unset.
   */
  public void setup(List<PeldarexFilter> filters, CarDetailsListener carDetailsListener) {
    listener = carDetailsListener;
    categoryPicker.setupWithFilters(filters, "am");
  }

  /**
   * FilterCarsModule_ViewBinding wires this to the details row through a debouncing click
   * listener.
   */
  @OnClick void onFilterCarDetailsClick() {
    listener.onDetailsClick();
  }

  /**
   * A null filter restores the placeholder texts and hides the clear button. A non-null filter
   * builds a comma-separated summary and shows the clear button only if something is actually set.
   */
  public void setCarFilter(CarFilter carFilter) {
    this.carFilter = carFilter;
    if (carFilter == null) {
      brandAndModelView.setText(getContext().getText(R.string.more_car_details));
      propertiesView.setText(getContext().getText(R.string.tap_here_for_more_options));
      clearCarFiltersButton.setVisibility(View.GONE);
    } else {
      clearCarFiltersButton.setVisibility(View.VISIBLE);
      boolean hasBrandOrModelSelected = carFilter.brandAndModel != null;
      if (hasBrandOrModelSelected) {
        String brandAndModelText = carFilter.brandAndModel.toString();
        brandAndModelView.setText(brandAndModelText);
      } else {
        brandAndModelView.setText(getContext().getText(R.string.more_car_details));
      }

      String propertiesText = "";

      // A year counts as chosen only when it is strictly between 0 and CarYearRange.maxYear(). So
      // 0, negative values and maxYear itself all read as "no year".
      boolean hasYearSelected = carFilter.year < CarYearRange.maxYear() && carFilter.year > 0;
      boolean hasTypeSelected = (carFilter.rangeFrom != FilterCarsActivity.defaultRangeFrom()
          || carFilter.rangeTo != FilterCarsActivity.defaultRangeTo());

      // Doors 1 to 7 and seats 1 to 11 are read as the unfiltered defaults. Any other bound adds a
      // segment.
      boolean hasDoorsSelected = carFilter.minDoors != 1 || carFilter.maxDoors != 7;

      boolean hasTransmissionSelected =
          carFilter.transmissions != null && carFilter.transmissions.size() > 0;

      boolean hasSeatsSelected = carFilter.minSeats != 1 || carFilter.maxSeats != 11;

      boolean hasEngineSpecsSelected =
          carFilter.engineSpecs != null && carFilter.engineSpecs.size() > 0;

      boolean hasFeaturesSelected = carFilter.features != null && carFilter.features.size() > 0;

      boolean hasExtraSelected = carFilter.extra != null;

      // Segments are appended in a fixed order: range, year, seats, doors, transmissions, options,
      // engine specs, features, extra. A ", " separator is added only once text already exists.
      if (hasTypeSelected) {
        propertiesText = propertiesText + carFilter.rangeLabel;
      }

      if (hasYearSelected) {
        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String year = carFilter.yearLabel;
        propertiesText += year;
      }

      if (hasSeatsSelected) {
        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        // For example, a yearLabel of "2015" followed by doors whose doorsLabel is "3-5" gives
        // "2015, 3-5" plus a space and the R.string.Doors text.
        String seats = carFilter.seatsLabel + " " + getResources().getString(R.string.Seats);
        propertiesText += seats;
      }

      if (hasDoorsSelected) {
        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String doors = carFilter.doorsLabel + " " + getResources().getString(R.string.Doors);
        propertiesText += doors;
      }

      if (hasTransmissionSelected) {
        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String transmission = carFilter.transmissionsLabel;
        propertiesText += transmission;
      }
      if (carFilter.hasOptions()) {

        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String options = describeProperties(carFilter.options, getContext());
        propertiesText += options;
      }

      if (hasEngineSpecsSelected) {

        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String options = carFilter.engineSpecsLabel;
        propertiesText += options;
      }

      if (hasFeaturesSelected) {

        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String options = carFilter.featuresLabel;
        propertiesText += options;
      }

      if (hasExtraSelected) {

        if (propertiesText.length() > 0) {
          propertiesText += ", ";
        }
        String options = carFilter.extraLabel;
        propertiesText += options;
      }

      // True whenever at least one segment was appended above.
      boolean hasDefaultProperties = !TextUtils.isEmpty(propertiesText);
      if (hasDefaultProperties) {
        propertiesView.setText(propertiesText);
      } else {
        propertiesView.setText(R.string.tap_here_for_more_options);
      }

      // This overrides the VISIBLE set at the top of the branch. A non-null filter with no brand
      // or model and all default values still hides the clear button.
      if (!hasBrandOrModelSelected && !hasDefaultProperties) {
        clearCarFiltersButton.setVisibility(View.GONE);
      } else {
        clearCarFiltersButton.setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Joins each option's string resource with ", ". An empty list gives "". A null context still
   * adds separators, so three options give ", , ".
   */
  private static String describeProperties(List<CarOption> properties, Context context) {
    StringBuilder description = new StringBuilder();

    for (int index = 0; index < properties.size(); index++) {
      if (index > 0) {
        description.append(", ");
      }

      CarOption property = properties.get(index);
      description.append(context != null ? context.getString(property.labelRes) : "");
    }

    return description.toString();
  }

  public interface CarDetailsListener {
    void onDetailsClick();

    void onFiltersCleared();
  }

  /**
   * The row is hidden first and shown only on the first matching key. With an empty set it stays
   * hidden.
   */
  public void setSelectedAutoSubcategoryFilters(LinkedHashSet<PeldarexFilter> selectedFilters) {
    categoryPicker.setSelectedFilters(selectedFilters);
    filterCarDetails.setVisibility(GONE);
    for (PeldarexFilter filter : selectedFilters) {
      if (filter.getKey().equals("am_4w")) {
        filterCarDetails.setVisibility(VISIBLE);
        return;
      }
    }
  }
}
