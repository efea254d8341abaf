/*
 * Inflates or wraps the address-input layout and exposes five of its views as final fields on a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order and throws NullPointerException at the first id it cannot find, so a binding is only
 * built once every view has been found. The fields are assigned once in the constructor and never
 * change.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_paypal_address_input.xml: the privacy text, the scroll view, the submit
 * button, the return-address toggle and the toolbar.
 */
public final class PayPalAddressInputBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns this same instance rather than a new lookup.
     */
    public final ConstraintLayout rootView;
    public final TextView privacyText;
    public final ScrollView scrollView;
    /**
     * Holds the ShparkleButton found under id continueButton.
     */
    public final ShparkleButton submitButton;
    /**
     * Holds the SwitchCompat found under id returnAddressSwitchView.
     */
    public final SwitchCompat toggle;
    public final MaterialToolbar toolbar;

    public PayPalAddressInputBinding(ConstraintLayout rootView, TextView privacyText, ScrollView scrollView, ShparkleButton submitButton, SwitchCompat toggle, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.privacyText = privacyText;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PayPalAddressInputBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public static PayPalAddressInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies layout params. Attaching happens through
        // addView below, and only when attachToParent is true. In that case parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_paypal_address_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayPalAddressInputBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // privacyText is bound to the view with id privacyPolicyView.
        id = R.id.privacyPolicyView;
        TextView privacyText = ViewBindings.findChildViewById(rootView, id);
        if (privacyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.returnAddressSwitchView;
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
        // here, after all five lookups have passed.
        return new PayPalAddressInputBinding((ConstraintLayout) rootView, privacyText, scrollView, submitButton, toggle, toolbar);
    }
}
