/*
 * Looks up the single-choice picker's left and right column containers by id, assigns them to its
 * fields, and clears them again on unbind. unbind may run only once per binding.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterSingleSubCategoryPicker_ViewBinding implements Unbinder {
   private FilterSingleSubCategoryPicker target;

   @UiThread
   public FilterSingleSubCategoryPicker_ViewBinding(FilterSingleSubCategoryPicker picker) {
      // The picker is also the view searched, so its layout must already be inflated into it.
      this(picker, picker);
   }

   @UiThread
   public FilterSingleSubCategoryPicker_ViewBinding(FilterSingleSubCategoryPicker picker, View source) {
      this.target = picker;
      picker.leftContainer = Utils.findRequiredViewAsType(source, R.id.filter_category_left, "field 'leftContainer'", LinearLayout.class);
      picker.rightContainer = Utils.findRequiredViewAsType(source, R.id.filter_category_right, "field 'rightContainer'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FilterSingleSubCategoryPicker picker = this.target;
      if(picker == null) {
         // A second unbind throws rather than doing nothing.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         picker.leftContainer = null;
         picker.rightContainer = null;
      }
   }
}
