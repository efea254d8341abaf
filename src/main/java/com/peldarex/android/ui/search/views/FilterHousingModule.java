/*
 * A search filter panel for housing made of a sub-category picker and two sliders, one for a
 * minimum room count and one for a minimum area. Each constructor builds the same four helpers and
 * then inflates the layout. Two are touch listeners that report slider touches to FilterTracker.
 * The other two are value calculators that turn raw slider progress into header text and a stored
 * value. onFinishInflate binds the child views and gives each slider its calculator, listener,
 * icons and titles, and the calculators carry both slider values through saved instance state.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import b.e.b.h;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.ActivityInjector;
import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.ui.customviews.FilterSeekBar;
import com.peldarex.android.ui.customviews.FilterSubCategoryPicker;
import com.peldarex.android.ui.search.search.tracking.FilterTracker;
import com.peldarex.android.utils.AppUtils;

import java.util.List;
import java.util.Set;

public class FilterHousingModule extends RelativeLayout {
  @BindView
  public FilterSubCategoryPicker categoryPicker;
  @BindView
  FilterSeekBar roomsSeekBar;
  @BindView
  FilterSeekBar areaSeekBar;
  /**
   * Bound with an optional lookup in the view binding, so it is null when the layout has no view
   * with that id.
   */
  @BindView
  @Nullable
  ImageView icon;

  private FilterSeekBar.TouchTrackingListener areaTouchListener;
  private FilterSeekBar.TouchTrackingListener roomsTouchListener;

  /**
   * Public so other code can read or set the slider values; each constructor replaces both with
   * fresh instances.
   */
  public FilterSeekBar.ValueCalculator roomsValueCalculator;
  public FilterSeekBar.ValueCalculator areaValueCalculator;


  /**
   * Builds the listeners and calculators before inflating, so they already exist when
   * onFinishInflate attaches them; the other two constructors repeat this setup line for line, so
   * any change here has to be made in all three.
   */
  public FilterHousingModule(Context context) {
    super(context);

    // Both listeners act only in onStartTracking, passing "area" or "rooms" to FilterTracker to
    // name the slider that was touched.
    areaTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("area");
      }
    };
    roomsTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("rooms");
      }
    };
    // The rooms slider works in tenths: the bar runs from progress 0 to 100 and each room is 10
    // steps, so progress 37 shows and returns 3, and setValue(4) moves the bar to 40.
    roomsValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 10;

      @Override
      public final void onProgress(int n) {
        // Integer division drops the remainder, so progress 10 and 19 both show 1.
        n /= this.multiplier;
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
      }

      @Override
      public final int getValue() {
        // Reads the bar's current progress rather than a cached number, so the result follows
        // setValue as well as user drags.
        return roomsSeekBar.seekBar.getProgress() / this.multiplier;
      }

      @Override
      public final void setValue(int n) {
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
        roomsSeekBar.setSeekBarProgress(n * this.multiplier);
      }

      @Override
      public final void init() {
        // A maximum of 100 gives room counts from 0 to 10.
        roomsSeekBar.setSeekBarMaximum(this.multiplier * 10);
      }

    };
    // The area slider keeps both the raw progress and the rounded value it shows; multiplier is 1
    // unless init changes it to 10, and that factor scales the maximum and every rounding step
    // together.
    areaValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 1;
      private int progress;
      private int roundedValue;

      // Rounds the progress to a multiple of roundUnit: down if the remainder is below 5 times the multiplier, otherwise up.
      private void roundTo(int roundUnit) {
        // The remainder is compared with 5 times the multiplier. With multiplier 1, 47
        // becomes 45, 123 becomes 120 and 127 becomes 130. A unit of 5 always leaves a remainder
        // below 5, so those values always round down.
        int n = this.progress % roundUnit == 0 ? this.progress : (this.progress % roundUnit < 5 * this.multiplier ? this.progress - this.progress % roundUnit : this.progress + (roundUnit - this.progress % roundUnit));
        // Stored so that getValue and the saved state report the rounded number, not the raw
        // progress.
        this.roundedValue = n;
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
      }

      @Override
      public final void onProgress(int n) {
        this.progress = n;
        // Below 100 times the multiplier the value snaps to steps of 5 times it, otherwise to
        // steps of 10 times it: with multiplier 10, progress 730 becomes 700 (remainder 30 is
        // below 50) and 1267 becomes 1300 (remainder 67 of 100).
        if (n < this.multiplier * 100) {
          this.roundTo(this.multiplier * 5);
          return;
        }
        this.roundTo(this.multiplier * 10);
      }

      @Override
      public final int getValue() {
        // roundedValue is written only in roundTo, so this is the last value computed by
        // onProgress, and 0 before the first call; setValue does not change it.
        return this.roundedValue;
      }

      @Override
      public final void setValue(int n) {
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
        // Progress is set to n as given, with no rounding or scaling, unlike the rooms calculator
        // which multiplies by 10.
        areaSeekBar.setSeekBarProgress(n);
      }

      @Override
      public final void init() {
        // The country code comes from ActivityInjector's instance for this context; a null code
        // becomes an empty string before it and "GB" are passed to h.a, and a true result sets the
        // multiplier to 10.
        String string = ActivityInjector.Companion.getInstance((Context)FilterHousingModule.this.getContext()).getString("country_code");
        if (h.a(string != null ? string : "", (Object)"GB")) {
          this.multiplier = 10;
        }
        // The maximum is 250 with multiplier 1 or 2500 with 10; the multiplier changes only here,
        // so any progress rounded before this call uses the default of 1.
        areaSeekBar.setSeekBarMaximum(this.multiplier * 250);
      }
    };
    // In the layout editor the constructor returns before inflating, so no child views are added.
    if (isInEditMode()) {
      return;
    }
    this.inflate(this.getContext(), R.layout.filter_property_module, this);
  }

  /**
   * Same setup as the one-argument constructor, used when the view is inflated from XML with
   * attributes.
   */
  public FilterHousingModule(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.areaTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("area");
      }
    };
    this.roomsTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("rooms");
      }
    };
    this.roomsValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 10;

      @Override
      public final void onProgress(int n) {
        n /= this.multiplier;
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
      }

      @Override
      public final int getValue() {
        return roomsSeekBar.seekBar.getProgress() / this.multiplier;
      }

      @Override
      public final void setValue(int n) {
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
        roomsSeekBar.setSeekBarProgress(n * this.multiplier);
      }

      @Override
      public final void init() {
        roomsSeekBar.setSeekBarMaximum(this.multiplier * 10);
      }

    };
    // Identical to the area calculator in the first constructor, including the rounding thresholds
    // and the country check in init.
    this.areaValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 1;
      private int progress;
      private int roundedValue;

      // Rounds the progress to a multiple of roundUnit: down if the remainder is below 5 times the multiplier, otherwise up.
      private void roundTo(int roundUnit) {
        int n = this.progress % roundUnit == 0 ? this.progress : (this.progress % roundUnit < 5 * this.multiplier ? this.progress - this.progress % roundUnit : this.progress + (roundUnit - this.progress % roundUnit));
        this.roundedValue = n;
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
      }

      @Override
      public final void onProgress(int n) {
        this.progress = n;
        if (n < this.multiplier * 100) {
          this.roundTo(this.multiplier * 5);
          return;
        }
        this.roundTo(this.multiplier * 10);
      }

      @Override
      public final int getValue() {
        return this.roundedValue;
      }

      @Override
      public final void setValue(int n) {
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
        areaSeekBar.setSeekBarProgress(n);
      }

      @Override
      public final void init() {
        String string = ActivityInjector.Companion.getInstance((Context)FilterHousingModule.this.getContext()).getString("country_code");
        if (h.a(string != null ? string : "", (Object)"GB")) {
          this.multiplier = 10;
        }
        areaSeekBar.setSeekBarMaximum(this.multiplier * 250);
      }
    };
    if (isInEditMode()) {
      return;
    }
    this.inflate(this.getContext(), R.layout.filter_property_module, this);
  }

  /**
   * Same setup again, for inflation with a default style attribute.
   */
  public FilterHousingModule(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    areaTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("area");
      }
    };
    roomsTouchListener = new FilterSeekBar.TouchTrackingListener() {

      @Override
      public final void onStartTracking() {
        FilterTracker.trackSliderTouch("rooms");
      }
    };
    roomsValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 10;

      @Override
      public final void onProgress(int n) {
        n /= this.multiplier;
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
      }

      @Override
      public final int getValue() {
        return roomsSeekBar.seekBar.getProgress() / this.multiplier;
      }

      @Override
      public final void setValue(int n) {
        roomsSeekBar.setHeaderValue(getContext().getString(R.string.min, String.valueOf(n)));
        roomsSeekBar.setSeekBarProgress(n * this.multiplier);
      }

      @Override
      public final void init() {
        roomsSeekBar.setSeekBarMaximum(this.multiplier * 10);
      }

    };
    // Same rounding and country check as the other two area calculators.
    areaValueCalculator = new FilterSeekBar.ValueCalculator() {
      private int multiplier = 1;
      private int progress;
      private int roundedValue;

      // Rounds the progress to a multiple of roundUnit: down if the remainder is below 5 times the multiplier, otherwise up.
      private void roundTo(int roundUnit) {
        int n = this.progress % roundUnit == 0 ? this.progress : (this.progress % roundUnit < 5 * this.multiplier ? this.progress - this.progress % roundUnit : this.progress + (roundUnit - this.progress % roundUnit));
        this.roundedValue = n;
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
      }

      @Override
      public final void onProgress(int n) {
        this.progress = n;
        if (n < this.multiplier * 100) {
          this.roundTo(this.multiplier * 5);
          return;
        }
        this.roundTo(this.multiplier * 10);
      }

      @Override
      public final int getValue() {
        return this.roundedValue;
      }

      @Override
      public final void setValue(int n) {
        areaSeekBar.setHeaderValue(String.format(getContext().getString(R.string.min), String.valueOf(n)));
        areaSeekBar.setSeekBarProgress(n);
      }

      @Override
      public final void init() {
        String string = ActivityInjector.Companion.getInstance((Context)FilterHousingModule.this.getContext()).getString("country_code");
        if (h.a(string != null ? string : "", (Object)"GB")) {
          this.multiplier = 10;
        }
        areaSeekBar.setSeekBarMaximum(this.multiplier * 250);
      }
    };
    if (isInEditMode()) {
      return;
    }
    inflate(getContext(), R.layout.filter_property_module, this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Has to run before any child view is used, because it fills icon, both seek bars and
    // categoryPicker through FilterHousingModule_ViewBinding.
    ButterKnife.bind(this);
    icon.setImageResource(R.drawable.filter_icon_property);
    roomsSeekBar.setIconLeftResId(R.drawable.slider_icon_room_small);
    roomsSeekBar.setIconRightResId(R.drawable.slider_icon_room_big);
    // The calculators reach roomsSeekBar and areaSeekBar through this view's fields, so they only
    // work once the binding above has run.
    roomsSeekBar.setValueCalculator(roomsValueCalculator);
    roomsSeekBar.setHeaderTitleTextView(this.getContext().getString(R.string.Rooms));
    roomsSeekBar.setSeekBarOnTouchTrackingListener(roomsTouchListener);
    areaSeekBar.setValueCalculator(areaValueCalculator);
    areaSeekBar.setIconLeftResId(R.drawable.slider_icon_house_small);
    areaSeekBar.setIconRightResId(R.drawable.slider_icon_house_big);
    // The unit label comes from AppUtils.getAreaUnit for this context and is set apart from the
    // multiplier chosen in the area calculator's init.
    areaSeekBar.setHeaderUnitTextView(AppUtils.getAreaUnit(this.getContext()));
    areaSeekBar.setHeaderTitleTextView(this.getContext().getString(R.string.area_colon));
    areaSeekBar.setSeekBarOnTouchTrackingListener(areaTouchListener);
  }

  public void setupWithHousingFilterData(List<PeldarexFilter> list) {
    // Passes the list on together with the tag "ho"; the current selection is set separately
    // through setSelectedFilters.
    categoryPicker.setupWithFilters(list, "ho");
  }

  public void setSelectedFilters(Set<PeldarexFilter> selectedFilters) {
    categoryPicker.setSelectedFilters(selectedFilters);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Wraps the parent state in a Bundle together with the two slider values: rooms as a count
    // (progress divided by 10) and area as its last rounded value.
    Bundle bundle = new Bundle();
    bundle.putParcelable("superState", super.onSaveInstanceState());
    bundle.putInt("housing_rooms", roomsValueCalculator.getValue());
    bundle.putInt("housing_area", areaValueCalculator.getValue());
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable parcelable) {
    // A state that is not a Bundle goes to the parent unchanged; a Bundle is unpacked, and only
    // the superState stored inside it reaches the parent.
    if (parcelable instanceof Bundle) {
      Bundle bundle = (Bundle)parcelable;
      // getInt returns 0 for a missing key, so absent values set both sliders to 0; setValue turns
      // 3 rooms back into progress 30, while area goes back as raw progress.
      int rooms = bundle.getInt("housing_rooms");
      int area = bundle.getInt("housing_area");
      roomsValueCalculator.setValue(rooms);
      areaValueCalculator.setValue(area);
      parcelable = bundle.getParcelable("superState");
    }
    super.onRestoreInstanceState(parcelable);
  }
}
