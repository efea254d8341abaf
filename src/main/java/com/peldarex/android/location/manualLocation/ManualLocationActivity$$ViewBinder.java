/*
 * Connects the activity's allow-location container to its onAllowLocationClick handler. a gets the
 * view for R.id.allow_location_container from finder.a and keeps it in a new ViewBinderUnbinder.
 * It then installs a click listener that forwards to the activity. The returned unbinder later
 * removes that listener and drops its activity reference.
 */
package com.peldarex.android.location.manualLocation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;

public class ManualLocationActivity$$ViewBinder<T extends ManualLocationActivity> implements c_2 {
  @Override
  public final Unbinder a(b_2 finder, Object target, Object source) {
    ManualLocationActivity activity = (ManualLocationActivity) target;
    ViewBinderUnbinder<ManualLocationActivity> unbinder = new ViewBinderUnbinder<>(activity);
    View view0;
    view0 = (View) finder.a(source, R.id.allow_location_container, "method 'onAllowLocationClick'");
    unbinder.view = view0;
    view0.setOnClickListener(new ManualLocationActivity$$ViewBinder$1(this, activity));
    return unbinder;
  }

  public static final class ViewBinderUnbinder<T extends ManualLocationActivity> implements Unbinder {
    View view;

    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind call throws
      // instead of touching the view again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.view.setOnClickListener(null);
      this.target = null;
    }
  }
}
