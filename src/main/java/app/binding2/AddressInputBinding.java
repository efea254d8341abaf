/*
 * Inflates activity_address_input and gathers four required child views into final fields,
 * throwing when any one is missing. Both inflate overloads funnel into bind. bind checks toolbar,
 * scrollView, privacyPolicyView and continueButton in that order and reports the first one it
 * cannot find. It then casts the root to ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_address_input.xml under the names AddressInputActivity reads: the
 * toolbar, the scroll view, the privacy text (privacyPolicyView) and the submit button
 * (continueButton).
 */
public final class AddressInputBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    public final ScrollView scrollView;

    public final TextView privacyText;

    /**
     * Typed as plain View, so any widget with the continueButton id passes bind; button-specific
     * calls need a cast.
     */
    public final View submitButton;

    /**
     * Stores the arguments unchecked; bind passes only non-null views.
     */
    public AddressInputBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, TextView privacyText, View submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.privacyText = privacyText;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is returned without a parent.
     */
    public static AddressInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddressInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the call returns the layout root rather than the parent;
        // attaching happens below.
        View root = inflater.inflate(R.layout.activity_address_input, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root stays in the parent.
        return bind(root);
    }

    public static AddressInputBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.privacyPolicyView;
        TextView privacyText = ViewBindings.findChildViewById(rootView, id);
        if (privacyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        // The declared View type makes the generic lookup accept any class, so only absence can
        // fail this check.
        View submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after all four
        // lookups succeeded.
        return new AddressInputBinding((ConstraintLayout) rootView, toolbar, scrollView, privacyText, submitButton);
    }
}
