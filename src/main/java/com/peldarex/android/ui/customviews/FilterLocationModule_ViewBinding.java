/*
 * ButterKnife binding for FilterLocationModule: the constructor looks up each required view by id
 * under the given root, assigns the module's fields and routes the switch's checked changes to its
 * onCheckedChanged. unbind reverses this by nulling the fields and removing the switch listener.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterLocationModule_ViewBinding
  implements Unbinder
{
  private FilterLocationModule target;
  private View countrySwitchView;

  @UiThread
  public FilterLocationModule_ViewBinding(FilterLocationModule paramSearchLocationModule)
  {
    // Uses the module itself as the root to search for its views.
    this(paramSearchLocationModule, paramSearchLocationModule);
  }

  @UiThread
  public FilterLocationModule_ViewBinding(final FilterLocationModule paramSearchLocationModule, View paramView)
  {
    this.target = paramSearchLocationModule;
    paramSearchLocationModule.mSeekBar = Utils.findRequiredViewAsType(paramView, R.id.radius_seekbar, "field 'mSeekBar'", SeekBar.class);
    paramSearchLocationModule.mSeekBarText = Utils.findRequiredViewAsType(paramView, R.id.radius_value, "field 'mSeekBarText'", TextView.class);
    paramSearchLocationModule.mLocationTitle = Utils.findRequiredViewAsType(paramView, R.id.location_title, "field 'mLocationTitle'", TextView.class);
    paramSearchLocationModule.mLocationClearBtn = Utils.findRequiredView(paramView, R.id.location_remove_btn, "field 'mLocationClearBtn'");
    paramSearchLocationModule.mGoogleMapHolder = Utils.findRequiredViewAsType(paramView, R.id.location_map_holder, "field 'mGoogleMapHolder'", LinearLayout.class);
    // The switch view is kept separately so unbind can still remove its listener after the
    // module's field is cleared.
    paramView = Utils.findRequiredView(paramView, R.id.filter_country_switch, "field 'mCountrySwitch' and method 'onCheckedChanged'");
    paramSearchLocationModule.mCountrySwitch = Utils.castView(paramView, R.id.filter_country_switch, "field 'mCountrySwitch'", SwitchCompat.class);
    this.countrySwitchView = paramView;
    ((CompoundButton)paramView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
      {
        paramSearchLocationModule.onCheckedChanged(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterLocationModule explanationsDialog = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (explanationsDialog == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    explanationsDialog.mSeekBar = null;
    explanationsDialog.mSeekBarText = null;
    explanationsDialog.mLocationTitle = null;
    explanationsDialog.mLocationClearBtn = null;
    explanationsDialog.mGoogleMapHolder = null;
    explanationsDialog.mCountrySwitch = null;

    ((CompoundButton)this.countrySwitchView).setOnCheckedChangeListener(null);
    this.countrySwitchView = null;
  }
}
