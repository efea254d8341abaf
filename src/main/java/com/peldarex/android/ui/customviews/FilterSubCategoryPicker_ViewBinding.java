/*
 * Fills the multi-select picker's two column-container fields from its inflated layout by id, and
 * empties them on unbind, which works once per binding.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterSubCategoryPicker_ViewBinding implements Unbinder {
   private FilterSubCategoryPicker target;

   @UiThread
   public FilterSubCategoryPicker_ViewBinding(FilterSubCategoryPicker picker) {
      // Searches the picker itself, so its layout must be inflated before this runs.
      this(picker, picker);
   }

   @UiThread
   public FilterSubCategoryPicker_ViewBinding(FilterSubCategoryPicker picker, View source) {
      this.target = picker;
      // The quoted field name is what the lookup reports if the id is missing or the view has
      // another type.
      picker.leftContainer = Utils.findRequiredViewAsType(source, R.id.filter_category_left, "field 'leftContainer'", LinearLayout.class);
      picker.rightContainer = Utils.findRequiredViewAsType(source, R.id.filter_category_right, "field 'rightContainer'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FilterSubCategoryPicker picker = this.target;
      if(picker == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         picker.leftContainer = null;
         picker.rightContainer = null;
      }
   }
}
