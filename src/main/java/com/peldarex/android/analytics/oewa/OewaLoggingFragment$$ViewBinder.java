/*
 * Binds the fragment's single RecyclerView field from its inflated layout and returns an unbinder
 * that nulls it again. The fragment calls bind in onCreateView and keeps the unbinder for
 * onDestroy. A layout without R.id.recyclerView makes findRequiredView throw during bind.
 */
package com.peldarex.android.analytics.oewa;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class OewaLoggingFragment$$ViewBinder<T extends OewaLoggingFragment> {
  public final Unbinder bind(Object target, View source) {
    OewaLoggingFragment fragment = (OewaLoggingFragment) target;
    InnerUnbinder<OewaLoggingFragment> unbinder = new InnerUnbinder<>(fragment);
    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    fragment.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    return unbinder;
  }

  public static class InnerUnbinder<T extends OewaLoggingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind target is null, so a repeated call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerView = null;
      target = null;
    }
  }
}
