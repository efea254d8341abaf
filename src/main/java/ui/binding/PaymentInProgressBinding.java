/*
 * Holds the views of one inflated layout and reports its root, whose concrete type is chosen by
 * kind. The first constructor takes kind from the caller; the second fixes it to 1, which gives a
 * PaymentInProgressView root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.adyen.checkout.onlinebankingcore.internal.ui.OnlineBankingView;
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class PaymentInProgressBinding implements ViewBinding {
    /**
     * 0 means an OnlineBankingView root, 1 a PaymentInProgressView root, and any other value a
     * CoordinatorLayout root; rootView must be of that type or getRoot throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup rootView;
    public final View cancelButton;
    public final View descriptionView;
    public final TextView titleView;

    /**
     * Here descriptionView receives the TextInputLayout, while the other constructor stores a
     * TextView in that field.
     */
    public PaymentInProgressBinding(ViewGroup viewGroup, View view, TextInputLayout textInputLayout, TextView textView, int i) {
        this.kind = i;
        this.rootView = viewGroup;
        this.cancelButton = view;
        this.descriptionView = textInputLayout;
        this.titleView = textView;
    }

    /**
     * titleView takes the first TextView and descriptionView the second, so the argument order
     * decides which text goes where.
     */
    public PaymentInProgressBinding(PaymentInProgressView paymentInProgressView, MaterialButton materialButton, TextView textView, TextView textView2) {
        this.kind = 1;
        this.rootView = paymentInProgressView;
        this.cancelButton = materialButton;
        this.titleView = textView;
        this.descriptionView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Casts on every call; for example, kind 2 with a PaymentInProgressView root fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return (OnlineBankingView) this.rootView;
            case 1:
                return (PaymentInProgressView) this.rootView;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }
}
