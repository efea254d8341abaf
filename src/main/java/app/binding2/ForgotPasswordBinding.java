/*
 * Gives typed access to the password-reset form: the email input, the layout that wraps it and the
 * submit button. Both inflate overloads hand the inflated root to bind, which resolves the three
 * children by id in order and throws a NullPointerException naming the first absent resource.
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
import com.peldarex.android.MainCtaButton;
import com.peldarex.android.R;

/**
 * View binding of shp_forgot_password.xml: the email field with its input layout and the submit button.
 */
public final class ForgotPasswordBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextInputLayout emailLayout;

    /**
     * Looked up from rootView by its own id, independently of emailLayout, so the two are not
     * checked to be parent and child.
     */
    public final TextInputEditText email;

    public final MainCtaButton submitButton;

    /**
     * Public, so it also accepts views that did not pass bind's null checks and stores them
     * unchanged.
     */
    public ForgotPasswordBinding(LinearLayout rootView, TextInputLayout emailLayout, TextInputEditText email, MainCtaButton submitButton) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
        this.email = email;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating detached, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. addView does the attaching when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.shp_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgotPasswordBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.emailLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.email;
        TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        MainCtaButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException unless the inflated root is a LinearLayout.
        return new ForgotPasswordBinding((LinearLayout) rootView, emailLayout, email, submitButton);
    }
}
