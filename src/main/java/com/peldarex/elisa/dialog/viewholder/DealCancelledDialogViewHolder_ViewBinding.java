/*
 * Finds the cancelled title and description TextViews by id in the source view and fails during
 * construction if either id is missing or is not a TextView. unbind nulls both fields once.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DealCancelledDialogViewHolder_ViewBinding implements Unbinder {
  private DealCancelledDialogViewHolder target;

  @UiThread
  public DealCancelledDialogViewHolder_ViewBinding(DealCancelledDialogViewHolder target, View source) {
    this.target = target;

    target.cancelledTitle = Utils.findRequiredViewAsType(
        source,
        R.id.canceled_title,
        "field 'cancelledTitle'",
        TextView.class);
    target.cancelledDescription = Utils.findRequiredViewAsType(
        source,
        R.id.canceled_description,
        "field 'cancelledDescription'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCancelledDialogViewHolder target = this.target;
    // A null target means unbind already ran; because the field is cleared first, a repeat call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelledTitle = null;
    target.cancelledDescription = null;
  }
}
