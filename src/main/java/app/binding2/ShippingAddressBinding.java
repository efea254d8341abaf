/*
 * Inflates or wraps the shipping-address form and keeps a typed reference to each view in it.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up eleven
 * child views in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Only after every lookup succeeds does it cast the root to RelativeLayout and build the
 * binding. Most field names differ from the layout ids they are read from, so the lookups in bind
 * are the reference for which view each field holds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.peldarex.android.R;

/**
 * View binding of activity_shipping_address.xml under the names ShippingAddressActivity reads: the
 * name, street, postcode and city inputs, the chosen country's text, the header image, the skip
 * button (stateInput, which goes to checkout), the continue button (countryField), the country row
 * (submitButton, which opens the country picker) and the loading bar.
 */
public final class ShippingAddressBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final TextInputEditText nameInput;

    public final TextInputEditText streetInput;

    public final TextInputEditText postcodeInput;

    public final TextInputEditText cityInput;

    public final TextView countryText;

    /**
     * Found under R.id.countryError, the only field here named after its id. It is passed to the
     * constructor last even though it is stored right after countryText.
     */
    public final TextView countryError;

    public final ImageView headerImage;

    /**
     * Bound to R.id.skipButton; the field name does not follow the id.
     */
    public final Button stateInput;

    /**
     * Bound to R.id.continueButton.
     */
    public final Button countryField;

    /**
     * A RelativeLayout rather than a Button, bound to R.id.countryContainer.
     */
    public final RelativeLayout submitButton;

    public final ProgressBar progressView;

    /**
     * Arguments are positional. nameInput, streetInput, postcodeInput and cityInput share one
     * type, and so do stateInput and countryField, so a swap in the bind call compiles and
     * cross-wires the fields.
     */
    public ShippingAddressBinding(RelativeLayout rootView, TextInputEditText nameInput, TextInputEditText streetInput, TextInputEditText postcodeInput, TextInputEditText cityInput, TextView countryText, ImageView headerImage, Button stateInput, Button countryField, RelativeLayout submitButton, ProgressBar progressView, TextView countryError) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.streetInput = streetInput;
        this.postcodeInput = postcodeInput;
        this.cityInput = cityInput;
        this.countryText = countryText;
        this.countryError = countryError;
        this.headerImage = headerImage;
        this.stateInput = stateInput;
        this.countryField = countryField;
        this.submitButton = submitButton;
        this.progressView = progressView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShippingAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build the root's layout params;
        // attachToRoot stays false. The root is added explicitly, so a null parent with
        // attachToParent true fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's RelativeLayout root. ViewBindings.findChildViewById searches
     * only its descendants, and the cast at the end throws ClassCastException for any other root
     * type.
     */
    public static ShippingAddressBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.nameEditText;
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.addressEditText;
        TextInputEditText streetInput = ViewBindings.findChildViewById(rootView, id);
        if (streetInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.postcodeEditText;
        TextInputEditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
        if (postcodeInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cityEditText;
        TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
        if (cityInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.selectedCountryTextView;
        TextView countryText = ViewBindings.findChildViewById(rootView, id);
        if (countryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The header image is looked up by the id payPalPeldarexIcon, not by a name matching the
        // field.
        id = R.id.payPalPeldarexIcon;
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.skipButton;
        Button stateInput = ViewBindings.findChildViewById(rootView, id);
        if (stateInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        Button countryField = ViewBindings.findChildViewById(rootView, id);
        if (countryField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.countryContainer;
        RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingBar;
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Checked last. When several views are missing, this one is reported only if every earlier
        // lookup succeeded.
        id = R.id.countryError;
        TextView countryError = ViewBindings.findChildViewById(rootView, id);
        if (countryError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Every null check above has passed by here, so each argument is non-null.
        return new ShippingAddressBinding((RelativeLayout) rootView, nameInput, streetInput, postcodeInput, cityInput, countryText, headerImage, stateInput, countryField, submitButton, progressView, countryError);
    }
}
