/*
 * Finds the root grid, title and icon of FilterMultiSelectView by id and stores them in its
 * fields, then clears them on unbind; all three lookups are required.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterMultiSelectView_ViewBinding implements Unbinder {
  private FilterMultiSelectView target;

  @UiThread
  public FilterMultiSelectView_ViewBinding(FilterMultiSelectView target) {
    // Searches the view's own children, since the view is both the target and the source.
    this(target, target);
  }

  @UiThread
  public FilterMultiSelectView_ViewBinding(FilterMultiSelectView target, View source) {
    this.target = target;

    target.rootGrid = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootGrid'", GridLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because the first call sets target to null before clearing
    // the fields.
    FilterMultiSelectView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootGrid = null;
    target.titleTextView = null;
    target.iconImageView = null;
  }
}
