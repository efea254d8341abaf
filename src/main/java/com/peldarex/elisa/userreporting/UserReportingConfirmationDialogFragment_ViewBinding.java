/*
 * Binds the dialog fragment's confirmation checkbox so that each change of its checked state is
 * passed to the fragment's onConfirmationToggled, along with the button and the new state. The
 * constructor must run first, with the inflated root view. unbind then removes that wiring, and it
 * may be called only once, because it uses the stored target to refuse a second call.
 */
package com.peldarex.elisa.userreporting;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class UserReportingConfirmationDialogFragment_ViewBinding implements Unbinder {
    private UserReportingConfirmationDialogFragment target;
    private View confirmReportingCheckView;

    @UiThread
    public UserReportingConfirmationDialogFragment_ViewBinding(final UserReportingConfirmationDialogFragment userReportingConfirmationDialogFragment, View view) {
        this.target = userReportingConfirmationDialogFragment;
        ((CompoundButton) (this.confirmReportingCheckView = Utils.findRequiredView(view, R.id.confirm_reporting_check, "method 'onConfirmationToggled'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                userReportingConfirmationDialogFragment.onConfirmationToggled(compoundButton, z);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ((CompoundButton) this.confirmReportingCheckView).setOnCheckedChangeListener(null);
        this.confirmReportingCheckView = null;
    }
}
