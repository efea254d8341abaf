/*
 * Inflates activity_billing_address and binds nineteen required child views behind a
 * RelativeLayout root, throwing when any one is missing. Both inflate overloads end in bind. bind
 * looks the ids up in constructor parameter order and stops at the first absent one. Several
 * fields carry names unlike their ids, so the lookup in bind, not the field name, tells which
 * layout view a field holds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding of activity_billing_address.xml: the toolbar with its title and save text, the header image, the name, email, address, city, postal code and country fields with their layouts, the country row, the save button and the progress holder.
 */
public final class BillingAddressBinding implements ViewBinding {

    /**
     * The view getRoot returns; the layout root must be a RelativeLayout for bind's final cast.
     */
    public final RelativeLayout rootView;

    /**
     * Filled from the toolbarSave id.
     */
    public final TextView actionText;

    public final TextInputEditText addressInput;

    public final TextInputLayout addressLayout;

    public final TextInputEditText cityInput;

    public final TextInputLayout cityLayout;

    /**
     * Filled from the countryContainer id, a RelativeLayout apart from the countryInput and
     * countryLayout pair.
     */
    public final RelativeLayout clickArea;

    /**
     * Filled from selectedCountryTextView, yet it must be a TextInputEditText or the typed
     * assignment in bind throws ClassCastException.
     */
    public final TextInputEditText countryInput;

    public final TextInputLayout countryLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Filled from the payPalPeldarexIcon id.
     */
    public final ImageView headerImage;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText postalCodeInput;

    public final TextInputLayout postalCodeLayout;

    /**
     * A FrameLayout, not a ProgressBar, so progress-bar calls on it need the child view.
     */
    public final FrameLayout progressBarHolder;

    /**
     * Filled from the paypalBillingAddressSave id.
     */
    public final Button submitButton;

    /**
     * Filled from the activityTitle id.
     */
    public final TextView titleText;

    /**
     * The androidx.appcompat Toolbar, not a MaterialToolbar, so the view with this id needs only
     * to be an appcompat Toolbar.
     */
    public final Toolbar toolbar;

    /**
     * Stores the arguments unchecked; bind passes only views it has found.
     */
    public BillingAddressBinding(RelativeLayout rootView, TextView actionText, TextInputEditText addressInput, TextInputLayout addressLayout, TextInputEditText cityInput, TextInputLayout cityLayout, RelativeLayout clickArea, TextInputEditText countryInput, TextInputLayout countryLayout, TextInputEditText emailInput, TextInputLayout emailLayout, ImageView headerImage, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText postalCodeInput, TextInputLayout postalCodeLayout, FrameLayout progressBarHolder, Button submitButton, TextView titleText, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.clickArea = clickArea;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.headerImage = headerImage;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.postalCodeInput = postalCodeInput;
        this.postalCodeLayout = postalCodeLayout;
        this.progressBarHolder = progressBarHolder;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root comes back with no parent.
     */
    public static BillingAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BillingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the call returns the layout root rather than the parent; the
        // parent only lends layout params.
        View root = inflater.inflate(R.layout.activity_billing_address, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already in the
        // parent.
        return bind(root);
    }

    /**
     * Every failure names one id. If both toolbarSave and toolbar were missing, the message would
     * name toolbarSave, because it is looked up first.
     */
    public static BillingAddressBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbarSave;
        // The generic lookup takes its type from the declaration. A view of another class with
        // this id throws ClassCastException on this line, not the NullPointerException below.
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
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
        id = R.id.countryContainer;
        // clickArea is filled from the countryContainer id.
        RelativeLayout clickArea = ViewBindings.findChildViewById(rootView, id);
        if (clickArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selectedCountryTextView;
        // countryInput is filled from the selectedCountryTextView id, not from an id named after
        // the field.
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
        id = R.id.payPalPeldarexIcon;
        // headerImage is filled from the payPalPeldarexIcon id.
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) {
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
        id = R.id.progressBarHolder;
        // Must be a FrameLayout; a ProgressBar with this id would throw ClassCastException here.
        FrameLayout progressBarHolder = ViewBindings.findChildViewById(rootView, id);
        if (progressBarHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.paypalBillingAddressSave;
        // submitButton is filled from the paypalBillingAddressSave id.
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.activityTitle;
        // titleText is filled from the activityTitle id.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Arguments follow constructor order, with each field after its input. Swapping two views
        // of the same type would compile and silently mix them up.
        return new BillingAddressBinding((RelativeLayout) rootView, actionText, addressInput, addressLayout, cityInput, cityLayout, clickArea, countryInput, countryLayout, emailInput, emailLayout, headerImage, nameInput, nameLayout, postalCodeInput, postalCodeLayout, progressBarHolder, submitButton, titleText, toolbar);
    }
}
