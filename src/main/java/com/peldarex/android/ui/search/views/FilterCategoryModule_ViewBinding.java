/*
 * Assigns FilterCategoryModule's three column containers from its inflated layout by resource id,
 * and unbind clears them again, throwing on a second call.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterCategoryModule_ViewBinding implements Unbinder {
  private FilterCategoryModule target;

  @UiThread
  public FilterCategoryModule_ViewBinding(FilterCategoryModule target) {
    this(target, target);
  }

  @UiThread
  public FilterCategoryModule_ViewBinding(FilterCategoryModule target, View source) {
    this.target = target;

    target.mContainerLeft = Utils.b(source, R.id.category_grid_container_left, "field 'mContainerLeft'", LinearLayout.class);
    target.mContainerRight = Utils.b(source, R.id.category_grid_container_right, "field 'mContainerRight'", LinearLayout.class);
    // The middle column is the one field declared @Nullable in the module. When it is null,
    // addToColumn falls back to two columns.
    target.mContainerMiddle = Utils.a(source, R.id.category_grid_container_middle, "field 'mContainerMiddle'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FilterCategoryModule target = this.target;
    // target is nulled below, so a repeated unbind fails here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLeft = null;
    target.mContainerRight = null;
    target.mContainerMiddle = null;
  }
}
