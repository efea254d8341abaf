/*
 * Assigns SelectCategoryActivity's recyclerView and toolbar fields from its layout and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view. It must
 * therefore run after the content view is set, or the required lookups fail.
 */
package com.peldarex.elisa.item;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.facebook.ads.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
