/*
 * Connects a FilterSeekBar to its header text views, its two side icons and its slider by resource
 * id, and later releases them. The two-argument constructor fills all six fields. unbind may then
 * run only once, and it clears the same six fields.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterSeekBar_ViewBinding implements Unbinder {
   private FilterSeekBar target;

   @UiThread
   public FilterSeekBar_ViewBinding(FilterSeekBar bar) {
      // Uses the bar itself as the view to search, so its child views must already be in place.
      this(bar, bar);
   }

   @UiThread
   public FilterSeekBar_ViewBinding(FilterSeekBar bar, View source) {
      this.target = bar;
      // The quoted field name is what the lookup reports when the id is missing or the view is of
      // another type.
      bar.headerTitleTextView = Utils.findRequiredViewAsType(source, R.id.filter_slider_header, "field 'headerTitleTextView'", TextView.class);
      bar.headerUnitTextView = Utils.findRequiredViewAsType(source, R.id.filter_slider_header_unit, "field 'headerUnitTextView'", TextView.class);
      bar.headerValueTextView = Utils.findRequiredViewAsType(source, R.id.filter_slider_header_value, "field 'headerValueTextView'", TextView.class);
      bar.iconLeft = Utils.findRequiredViewAsType(source, R.id.filter_slider_icon_left, "field 'iconLeft'", ImageView.class);
      bar.iconRight = Utils.findRequiredViewAsType(source, R.id.filter_slider_icon_right, "field 'iconRight'", ImageView.class);
      bar.seekBar = Utils.findRequiredViewAsType(source, R.id.filter_slider_seekbar, "field 'seekBar'", SeekBar.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FilterSeekBar bar = this.target;
      // A second unbind throws instead of silently doing nothing.
      if(bar == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         bar.headerTitleTextView = null;
         bar.headerUnitTextView = null;
         bar.headerValueTextView = null;
         bar.iconLeft = null;
         bar.iconRight = null;
         bar.seekBar = null;
      }
   }
}
