/*
 * Binds the store's scroll view, its optional minified combo view and the header height in pixels.
 * The combo view uses a plain findViewById, so it is null when the layout lacks that id. unbind
 * nulls both view fields and throws if it is called again.
 */
package com.peldarex.android.ui.iap;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;
  
  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;
    target.minifiedComboView = source.findViewById(R.id.combo_minified);
    target.scrollView = Utils.<NestedScrollView>a(source, R.id.product_groups_scrollview, "field 'scrollView'", NestedScrollView.class);
    // headerHeight is read once when binding happens and is not reset by unbind.
    target.headerHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.iap_store_header_height);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    StoreActivity storeActivity = this.target;
    if (storeActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    storeActivity.minifiedComboView = null;
    storeActivity.scrollView = null;
  }
}
