/*
 * Binds the change-password form from shp_change_password. inflate loads the layout, and bind
 * finds the toolbar, the two password fields, the TextInputLayout that goes with each, and the
 * submit button, then stores them with the LinearLayout root. Each TextInputEditText is bound
 * alongside a separate TextInputLayout reference found by its own id. The first absent id stops
 * binding with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.MainCtaButton;
import com.peldarex.android.R;

/**
 * View binding of shp_change_password.xml: the toolbar, the new password and its confirmation with their input layouts, and the submit button.
 */
public final class ChangePasswordBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * An androidx.appcompat Toolbar, unlike the MaterialToolbar in the other bindings. A
     * MaterialToolbar at this id still binds, since it extends this class.
     */
    public final Toolbar toolbar;

    public final TextInputLayout passwordLayout;

    /**
     * password1 and password2 are independent fields; nothing here links or compares them, so any
     * matching check happens in the caller.
     */
    public final TextInputEditText password1;

    public final TextInputLayout confirmPasswordLayout;

    public final TextInputEditText password2;

    /**
     * A MainCtaButton found by id submitButton; a view of another class there throws
     * ClassCastException in bind.
     */
    public final MainCtaButton submitButton;

    /**
     * Stores the arguments unchecked; bind passes only views it has found.
     */
    public ChangePasswordBinding(LinearLayout rootView, Toolbar toolbar, TextInputLayout passwordLayout, TextInputEditText password1, TextInputLayout confirmPasswordLayout, TextInputEditText password2, MainCtaButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.passwordLayout = passwordLayout;
        this.password1 = password1;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.password2 = password2;
        this.submitButton = submitButton;
    }

    /**
     * Returns the root as a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching needs a non-null parent; otherwise parent only guides the layout params.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shp_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run toolbar, passwordLayout, password1, confirmPasswordLayout, password2,
     * submitButton, and stop at the first null.
     */
    public static ChangePasswordBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.passwordLayout;
        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.password1;
        TextInputEditText password1 = ViewBindings.findChildViewById(rootView, id);
        if (password1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.confirmPasswordLayout;
        TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.password2;
        TextInputEditText password2 = ViewBindings.findChildViewById(rootView, id);
        if (password2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        MainCtaButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Succeeds only with all six views and a LinearLayout root.
        return new ChangePasswordBinding((LinearLayout) rootView, toolbar, passwordLayout, password1, confirmPasswordLayout, password2, submitButton);
    }
}
