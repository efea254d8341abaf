/*
 * Connects the confirmation progress bar's four RelativeLayout containers to their fields and
 * releases them on unbind; the single-argument constructor looks them up within the bar itself.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DoubleConfirmationProgressBar_ViewBinding implements Unbinder {
    private DoubleConfirmationProgressBar target;

    @UiThread
    public DoubleConfirmationProgressBar_ViewBinding(DoubleConfirmationProgressBar target) {
        this(target, target);
    }

    @UiThread
    public DoubleConfirmationProgressBar_ViewBinding(DoubleConfirmationProgressBar target, View source) {
        this.target = target;

        // The middle and right containers and their progress containers map to four distinct ids;
        // a missing id or a non-RelativeLayout view throws during binding, before the bar uses
        // them.
        target.mContainerMiddle = Utils.findRequiredViewAsType(source, R.id.dc_panel_progressbar_confirmed_part, "field 'mContainerMiddle'", RelativeLayout.class);
        target.mContainerRight = Utils.findRequiredViewAsType(source, R.id.dc_panel_progressbar_chat_part, "field 'mContainerRight'", RelativeLayout.class);
        target.mProgressContainerMiddle = Utils.findRequiredViewAsType(source, R.id.dc_panel_progressbar_container_middle, "field 'mProgressContainerMiddle'", RelativeLayout.class);
        target.mProgressContainerRight = Utils.findRequiredViewAsType(source, R.id.dc_panel_progressbar_container_right, "field 'mProgressContainerRight'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleConfirmationProgressBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the bar no longer refers to its child views once unbound; any later
        // use of them in the bar would see null.
        target.mContainerMiddle = null;
        target.mContainerRight = null;
        target.mProgressContainerMiddle = null;
        target.mProgressContainerRight = null;
    }
}
