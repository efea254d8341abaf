/*
 * Inflates activity_billing_address_edit and binds thirteen required child views behind a
 * RelativeLayout root, throwing when any one is missing. Both inflate overloads end in bind. bind
 * checks the ids in constructor order and reports the first absent one. The six input-and-layout
 * pairs use the same ids and types as in BillingAddressBinding. This layout adds only a progress
 * bar, with no toolbar, save button or header views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding of activity_billing_address_edit.xml: the name, email, address, city, postal code and country fields with their layouts, and the progress bar.
 */
public final class BillingAddressEditBinding implements ViewBinding {

    /**
     * The view getRoot returns; bind casts the inflated root to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final TextInputEditText addressInput;

    public final TextInputLayout addressLayout;

    public final TextInputEditText cityInput;

    public final TextInputLayout cityLayout;

    /**
     * Filled from selectedCountryTextView; as a TextInputEditText it can also be typed into,
     * unlike a plain TextView.
     */
    public final TextInputEditText countryInput;

    public final TextInputLayout countryLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText postalCodeInput;

    public final TextInputLayout postalCodeLayout;

    /**
     * A ProgressBar filled from webview_progress_bar, where BillingAddressBinding holds a
     * FrameLayout progress holder instead.
     */
    public final ProgressBar webviewProgressBar;

    /**
     * Stores the arguments unchecked; bind passes only views it has found.
     */
    public BillingAddressEditBinding(RelativeLayout rootView, TextInputEditText addressInput, TextInputLayout addressLayout, TextInputEditText cityInput, TextInputLayout cityLayout, TextInputEditText countryInput, TextInputLayout countryLayout, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText postalCodeInput, TextInputLayout postalCodeLayout, ProgressBar webviewProgressBar) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.postalCodeInput = postalCodeInput;
        this.postalCodeLayout = postalCodeLayout;
        this.webviewProgressBar = webviewProgressBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is returned detached.
     */
    public static BillingAddressEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BillingAddressEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root; when asked, attaching is done
        // by addView below.
        View root = inflater.inflate(R.layout.activity_billing_address_edit, parent, false);
        // With attachToParent true, parent must not be null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already in the
        // parent.
        return bind(root);
    }

    /**
     * Each lookup returns null only when the id is absent. A view of the wrong class throws
     * ClassCastException at its typed assignment before the null check.
     */
    public static BillingAddressEditBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Lookups follow constructor order; if both addressEditText and fullNameEditText were
        // missing, the message names addressEditText.
        id = R.id.addressEditText;
        TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
        if (addressInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.addressEditTextLayout;
        TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
        if (addressLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cityEditText;
        TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
        if (cityInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cityEditTextLayout;
        TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
        if (cityLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // countryInput is filled from the selectedCountryTextView id; it must still be a
        // TextInputEditText.
        id = R.id.selectedCountryTextView;
        TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, id);
        if (countryInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selectedCountryEditTextLayout;
        TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
        if (countryLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailEditText;
        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailEditTextLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fullNameEditText;
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fullNameEditTextLayout;
        TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.postCodeEditText;
        TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
        if (postalCodeInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.postCodeEditTextLayout;
        TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
        if (postalCodeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The only id here in snake case: the webview_progress_bar resource fills the
        // webviewProgressBar field.
        id = R.id.webview_progress_bar;
        ProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (webviewProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root that is not a RelativeLayout throws ClassCastException here, only after all
        // thirteen lookups passed.
        return new BillingAddressEditBinding((RelativeLayout) rootView, addressInput, addressLayout, cityInput, cityLayout, countryInput, countryLayout, emailInput, emailLayout, nameInput, nameLayout, postalCodeInput, postalCodeLayout, webviewProgressBar);
    }
}
