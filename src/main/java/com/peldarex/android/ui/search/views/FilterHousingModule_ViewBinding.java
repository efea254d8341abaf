/*
 * Finds FilterHousingModule's child views by id and stores them in its fields, then clears those
 * fields on unbind. The icon lookup is optional and may leave icon null, while the other three
 * lookups are required.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.FilterSeekBar;
import com.peldarex.android.ui.customviews.FilterSubCategoryPicker;

public class FilterHousingModule_ViewBinding implements Unbinder {
  private FilterHousingModule target;

  @UiThread
  public FilterHousingModule_ViewBinding(FilterHousingModule target) {
    // Searches the module's own view tree, since the module is both the target and the source.
    this(target, target);
  }

  @UiThread
  public FilterHousingModule_ViewBinding(FilterHousingModule target, View source) {
    this.target = target;

    target.icon = Utils.findOptionalViewAsType(source, R.id.filter_property_icon, "field 'icon'", ImageView.class);
    target.roomsSeekBar = Utils.findRequiredViewAsType(source, R.id.filter_property_rooms, "field 'roomsSeekBar'", FilterSeekBar.class);
    target.areaSeekBar = Utils.findRequiredViewAsType(source, R.id.filter_property_area, "field 'areaSeekBar'", FilterSeekBar.class);
    target.categoryPicker = Utils.findRequiredViewAsType(source, R.id.filter_property_picker, "field 'categoryPicker'", FilterSubCategoryPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second call to unbind finds it null
    // and throws.
    FilterHousingModule target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.roomsSeekBar = null;
    target.areaSeekBar = null;
    target.categoryPicker = null;
  }
}
