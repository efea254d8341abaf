/*
 * Wires the four view fields of ShpSellActivity from their layout ids and returns an unbinder that
 * nulls the same fields. bind fills the target and hands back an InnerUnbinder holding it. unbind
 * clears those fields and then drops the target, so it works once.
 */
package com.peldarex.android.ui.sell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class ShpSellActivity$$ViewBinder<T extends ShpSellActivity> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so it keeps the same target whose fields are assigned below.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    target.retrievingLocationProgressBar = finder.a(source, R.id.retreivingLocationProgessBar, "field 'retrievingLocationProgressBar'");
    target.retrievingLocationTextView = finder.a(source, R.id.retreivingLocationTextView, "field 'retrievingLocationTextView'");
    target.sellContainer = finder.a(source, R.id.container_sell, "field 'sellContainer'");
    target.checkmark = finder.a(source, R.id.checkmark, "field 'checkmark'");
    return unbinder;
  }

  public static class InnerUnbinder<T extends ShpSellActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of unbind, so a second call fails here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.retrievingLocationProgressBar = null;
      target.retrievingLocationTextView = null;
      target.sellContainer = null;
      target.checkmark = null;
      this.target = null;
    }
  }
}
