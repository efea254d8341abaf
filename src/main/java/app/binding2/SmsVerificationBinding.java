/*
 * Binds the phone verification layout to typed fields. inflate builds the view tree from
 * activity_verification_phone_number, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up five views in order: the country code layout and field, the phone number
 * layout and field, and the submit button. It throws a NullPointerException naming the first one
 * missing; otherwise it builds the binding. The constructor only stores the references, so a
 * binding created directly holds whatever the caller passes, nulls included.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_verification_phone_number.xml: the country code field, the phone number
 * field, each in its input layout, and the submit button.
 */
public final class SmsVerificationBinding implements ViewBinding {

    /**
     * The view passed to bind itself, not a child found by id; getRoot returns it.
     */
    public final LinearLayout rootView;

    public final TextInputLayout countryCodeInputLayout;

    public final TextInputEditText countryCodeView;

    public final TextInputLayout phoneNumberLayout;

    public final TextInputEditText phoneNumberInput;

    public final ShparkleButton submitButton;

    /**
     * Parameters follow field order, and two pairs share a type (two TextInputLayouts, two
     * TextInputEditTexts), so swapped arguments still compile but bind the wrong view.
     */
    public SmsVerificationBinding(LinearLayout rootView, TextInputLayout countryCodeInputLayout, TextInputEditText countryCodeView, TextInputLayout phoneNumberLayout, TextInputEditText phoneNumberInput, ShparkleButton submitButton) {
        this.rootView = rootView;
        this.countryCodeInputLayout = countryCodeInputLayout;
        this.countryCodeView = countryCodeView;
        this.phoneNumberLayout = phoneNumberLayout;
        this.phoneNumberInput = phoneNumberInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller adds it to a window or container.
     */
    public static SmsVerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params without adding the root;
        // attaching later with addView keeps the return value the layout root that bind needs.
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_verification_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout holding all five ids. On success every field is
     * non-null, and views after the first missing one are never searched.
     */
    public static SmsVerificationBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.countryCodeInputLayout;
        TextInputLayout countryCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (countryCodeInputLayout == null) {
            // getResourceName gives the full resource name, of the form
            // package:id/countryCodeInputLayout, so the message points at the layout id rather
            // than its number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.countryCodeView;
        TextInputEditText countryCodeView = ViewBindings.findChildViewById(rootView, id);
        if (countryCodeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.phoneNumberLayout;
        TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.phoneNumberInput;
        TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after all five lookups succeed, so a root of the wrong type fails
        // here with ClassCastException instead of the missing-view message.
        return new SmsVerificationBinding((LinearLayout) rootView, countryCodeInputLayout, countryCodeView, phoneNumberLayout, phoneNumberInput, submitButton);
    }
}
