/*
 * Binds the four child views of a form input field. These are a hint and a value TextView, plus a
 * Material TextInputLayout with its TextInputEditText. Two factories each inflate their own layout
 * straight into the given custom view, then find the children in a fixed order. If a child is
 * absent, the factory throws with the name of the first one missing. Both fill the same fields;
 * variant is 0 for the form input view and 1 for the editable property view.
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
import com.peldarex.android.core.customviews.FormInputView;
import com.peldarex.android.feature.listing.ui.PropertyEditableView;

import app.resources6.LayoutRes;

public final class FormInputBinding implements ViewBinding {
    /**
     * 0 or 1 depending on the factory; getRoot ignores it.
     */
    public final int variant;
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextInputLayout valueContainer;
    @NonNull
    public final TextInputEditText valueEditText;

    public FormInputBinding(@NonNull ViewGroup rootView, @NonNull TextView hintText,
                            @NonNull TextView valueText, @NonNull TextInputLayout valueContainer,
                            @NonNull TextInputEditText valueEditText, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.hintText = hintText;
        this.valueText = valueText;
        this.valueContainer = valueContainer;
        this.valueEditText = valueEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return root.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }

    @NonNull
    public static FormInputBinding bindFormInput(@NonNull LayoutInflater inflater,
                                                 @NonNull FormInputView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // The two-argument inflate attaches the layout's children to root, which is why the
            // lookups below search root itself.
            inflater.inflate(LayoutIds.view_form_input_field, root);
            // Each lookup assigns id first, so when a check fails id names that view. For example,
            // a missing valueContainer leaves id at valueContainer for the message below.
            TextView textView = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.disabledPropertyHint);
            if (textView != null) {
                TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.disabledPropertyValue);
                if (textView1 != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id = ViewIds.valueContainer);
                    if (textInputLayout != null) {
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id = ViewIds.valueEditText);
                        if (textInputEditText != null) {
                            return new FormInputBinding(root, textView, textView1, textInputLayout, textInputEditText, 0);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; the resource name of id goes into the
        // NullPointerException.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormInputBinding bindPropertyEditable(@NonNull LayoutInflater inflater,
                                                        @NonNull PropertyEditableView root) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Same steps as bindFormInput, but both the layout and the ids come from the
            // resources6 set. property_editable_view must contain all four of these ids or the
            // method throws.
            inflater.inflate(LayoutRes.property_editable_view, root);
            TextView textView = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.disabledPropertyHint);
            if (textView != null) {
                TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.disabledPropertyValue);
                if (textView1 != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.valueContainer);
                    if (textInputLayout != null) {
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id = app.resources6.ViewIds.valueEditText);
                        if (textInputEditText != null) {
                            return new FormInputBinding(root, textView, textView1, textInputLayout, textInputEditText, 1);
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
