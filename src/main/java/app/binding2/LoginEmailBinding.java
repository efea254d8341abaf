/*
 * Inflates or binds the email login layout and keeps its root LinearLayout plus seven children:
 * the toolbar, two input layouts with their edit texts, a text view and a button. bind serves both
 * inflate overloads and any caller already holding an inflated root. It resolves each id in turn
 * and throws on the first one it cannot find. The public constructor does no checks of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of login_email.xml: the toolbar, the email and password fields with their input
 * layouts, the forgot-password text and the login button.
 */
public final class LoginEmailBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final TextInputLayout emailInputLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout passwordInputLayout;

    public final TextInputEditText passwordInput;

    public final TextView actionTextView;

    public final ShparkleButton loginButton;

    public LoginEmailBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputLayout emailInputLayout, TextInputEditText emailInput, TextInputLayout passwordInputLayout, TextInputEditText passwordInput, TextView actionTextView, ShparkleButton loginButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emailInputLayout = emailInputLayout;
        this.emailInput = emailInput;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordInput = passwordInput;
        this.actionTextView = actionTextView;
        this.loginButton = loginButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment.
     */
    public static LoginEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root and not parent.
        View root = inflater.inflate(R.layout.login_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go from toolbar down to loginButton. A layout missing both passwordInput and
     * loginButton reports passwordInput, the earlier one.
     */
    public static LoginEmailBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Each input layout is looked up by its own id, separately from its edit text, so both ids
        // must exist under rootView.
        id = R.id.emailInputLayout;
        TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailInput;
        // The field is typed TextInputEditText, so a plain EditText carrying this id would fail
        // the cast at this assignment.
        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.passwordInputLayout;
        TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (passwordInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.passwordInput;
        TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.actionTextView;
        TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
        if (actionTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loginButton;
        // The view with this id must be the custom ShparkleButton class or a subclass of it, not a
        // stock button.
        ShparkleButton loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast comes last, after every child has been found.
        return new LoginEmailBinding((LinearLayout) rootView, toolbar, emailInputLayout, emailInput, passwordInputLayout, passwordInput, actionTextView, loginButton);
    }
}
