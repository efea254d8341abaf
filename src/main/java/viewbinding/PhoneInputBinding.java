/*
 * Binds a text input row made of a TextView label, a Material TextInputLayout with its
 * TextInputEditText, and a line View. bindPhoneInput fills it from the phone input layout and
 * bindUnitValue from the unit value layout. Each inflates into the given custom view, finds four
 * children in order and throws with the resource name of the first one missing. The two
 * constructors take the same five types in different orders. Argument order alone selects which
 * constructor runs and which variant is stored.
 */
package viewbinding;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.PhoneInputView;
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView;

import app.resources6.LayoutRes;

public final class PhoneInputBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ViewGroup root;
    /**
     * Holds dialTextView for variant 0 and unitTextView for variant 1.
     */
    @NonNull
    public final TextView dialText;
    /**
     * For variant 1 this holds the valueEditText view rather than a phone field.
     */
    @NonNull
    public final TextInputEditText phoneNumberEditText;
    /**
     * For variant 1 this holds valueContainer.
     */
    @NonNull
    public final TextInputLayout phoneNumberLayout;
    @NonNull
    public final View unitLine;

    /**
     * Reached from bindUnitValue and sets variant 1. Java picks this overload because a plain View
     * is passed second, which the other constructor cannot accept in that position.
     */
    public PhoneInputBinding(@NonNull ViewGroup rootView, @NonNull View unitLine,
                             @NonNull TextView dialTextView,
                             @NonNull TextInputLayout phoneNumberLayout,
                             @NonNull TextInputEditText phoneNumberEditText) {
        this.variant = 1;
        this.root = rootView;
        this.unitLine = unitLine;
        this.dialText = dialTextView;
        this.phoneNumberLayout = phoneNumberLayout;
        this.phoneNumberEditText = phoneNumberEditText;
    }

    /**
     * Reached from bindPhoneInput and sets variant 0. Its last parameter is a View, so a call
     * ending with the line view resolves here.
     */
    public PhoneInputBinding(@NonNull ViewGroup rootView, @NonNull TextView dialTextView,
                             @NonNull TextInputEditText phoneNumberEditText,
                             @NonNull TextInputLayout phoneNumberLayout,
                             @NonNull View unitLine) {
        this.variant = 0;
        this.root = rootView;
        this.dialText = dialTextView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberLayout = phoneNumberLayout;
        this.unitLine = unitLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both cases return root; the variant only records the source layout.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }

    @NonNull
    public static PhoneInputBinding bindPhoneInput(@NonNull LayoutInflater inflater,
                                                   @NonNull PhoneInputView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Inflating with a root attaches the children to root, so root is both the container
            // searched and the binding's root.
            inflater.inflate(LayoutIds.phone_input_view, root);
            TextView textView = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.dialTextView);
            if (textView != null) {
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id = ViewIds.phoneNumberEditText);
                if (textInputEditText != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id = ViewIds.phoneNumberLayout);
                    if (textInputLayout != null) {
                        View view = ViewBindings.findChildViewById(root, id = ViewIds.unitLine);
                        if (view != null) {
                            return new PhoneInputBinding(root, textView, textInputEditText, textInputLayout, view);
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached when one of the four lookups returned null. id then names that view, for
        // example phoneNumberLayout when the edit text exists but the layout does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhoneInputBinding bindUnitValue(@NonNull LayoutInflater inflater,
                                                  @NonNull UnitValueSecureDeliveryView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            inflater.inflate(LayoutRes.unit_value_secure_delivery_view, root);
            // Unlike bindPhoneInput, the line is looked up first, so a layout lacking both
            // unitLine and unitTextView reports unitLine.
            View view = ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.unitLine);
            if (view != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.unitTextView);
                if (textView != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.valueContainer);
                    if (textInputLayout != null) {
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.valueEditText);
                        if (textInputEditText != null) {
                            return new PhoneInputBinding(root, view, textView, textInputLayout, textInputEditText);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
