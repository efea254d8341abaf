/*
 * Holds the views of the apply-voucher layout. bind looks up the apply button, the voucher code
 * layout and its text field under a root FrameLayout and fails at once if any of them is absent.
 * getRoot hands back that root.
 */
package com.peldarex.android.feature.buynow.checkout.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding of fragment_apply_voucher.xml: the apply button and the voucher code field with its
 * input.
 */
public final class FragmentApplyVoucherBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View applyButton;
    public final TextInputLayout voucherCode;
    public final TextInputEditText voucherCodeText;

    public FragmentApplyVoucherBinding(FrameLayout rootView, View applyButton, TextInputLayout voucherCode, TextInputEditText voucherCodeText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.voucherCode = voucherCode;
        this.voucherCodeText = voucherCodeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentApplyVoucherBinding bind(View rootView) {
        // The order of these ids fixes the array slots that the constructor call below casts: slot
        // 0 is the button, 1 the layout and 2 the edit text. Reordering one without the other
        // mismatches the casts.
        int[] ids = {R.id.applyButton, R.id.voucherCode, R.id.voucherCodeText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id. For example, if voucherCode is absent the loop
                // ends at i = 1, the message names that resource, and later ids are never looked
                // up.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast rather than searched, so a root that is not a FrameLayout fails here
        // with a ClassCastException.
        return new FragmentApplyVoucherBinding((FrameLayout) rootView, views[0], (TextInputLayout) views[1], (TextInputEditText) views[2]);
    }
}
