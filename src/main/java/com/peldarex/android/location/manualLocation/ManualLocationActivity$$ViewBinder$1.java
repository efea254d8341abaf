/*
 * Forwards each call of a(View) to the activity's onAllowLocationClick. The view binder installs
 * an instance as the click listener of the allow-location container.
 */
package com.peldarex.android.location.manualLocation;

import android.view.View;

import butterknife.a.a_2;

final class ManualLocationActivity$$ViewBinder$1 extends a_2 {
  private ManualLocationActivity activity;

  ManualLocationActivity$$ViewBinder$1(ManualLocationActivity$$ViewBinder binder, ManualLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onAllowLocationClick();
  }

}
