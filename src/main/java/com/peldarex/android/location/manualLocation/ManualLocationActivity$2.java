/*
 * Reports the search text as a tracking event whenever the autocomplete field loses focus; gaining
 * focus does nothing. Any exception from tracking is logged through the activity's logger, so it
 * never reaches the view.
 */
package com.peldarex.android.location.manualLocation;

import android.view.View;

import com.peldarex.android.PeldarexApplication;

final class ManualLocationActivity$2 implements View.OnFocusChangeListener {
  private ManualLocationActivity activity;

  ManualLocationActivity$2(ManualLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
        try {
            PeldarexApplication.getTracker().trackEvent("ManualLocation",
                    "Location Picker Term Entered",
                    activity.autoCompleteTextView.getText().toString(), null);
        } catch (Exception e) {
            activity.logger.logException(e);
        }
    }
  }
}
