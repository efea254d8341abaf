/*
 * Inflates or binds the help contact form screen and checks that its email and message fields,
 * their input layouts, the submit button and the toolbar are present. Both inflate overloads hand
 * the new tree to bind, which looks up the six children in turn and throws NullPointerException
 * with the resource name of the first absent id, so a returned binding holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_help_contactform.xml: the email and message fields with their layouts, the submit button and the toolbar.
 */
public final class ActivityContactFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextInputEditText emailEdittext;

    public final TextInputLayout emailInputLayout;

    public final TextInputEditText messageEdittext;

    public final TextInputLayout messageInputLayout;

    public final ShparkleButton submitButton;

    public final Toolbar toolbar;

    /**
     * Private, so every binding comes out of bind with all six views checked.
     */
    private ActivityContactFormBinding(ConstraintLayout rootView, TextInputEditText emailEdittext, TextInputLayout emailInputLayout, TextInputEditText messageEdittext, TextInputLayout messageInputLayout, ShparkleButton submitButton, Toolbar toolbar) {
        this.rootView = rootView;
        this.emailEdittext = emailEdittext;
        this.emailInputLayout = emailInputLayout;
        this.messageEdittext = messageEdittext;
        this.messageInputLayout = messageInputLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityContactFormBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes do not become layout params, and the tree
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies the root's layout params while attaching waits for the next
        // line; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_help_contactform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactFormBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The fields emailEdittext and emailInputLayout come from the ids emailEditText and
        // emailEditTextLayout, so the layout file uses the id names, not the field names.
        id = R.id.emailEditText;
        // Searches rootView's children in order and returns the first match; a rootView that is
        // not a ViewGroup gives null.
        TextInputEditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
        if (emailEdittext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailEditTextLayout;
        TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.messageEditText;
        TextInputEditText messageEdittext = ViewBindings.findChildViewById(rootView, id);
        if (messageEdittext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.messageEditTextLayout;
        TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (messageInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        // The toolbar must be an androidx.appcompat Toolbar; a platform Toolbar with this id fails
        // the assignment with ClassCastException.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ActivityContactFormBinding((ConstraintLayout) rootView, emailEdittext, emailInputLayout, messageEdittext, messageInputLayout, submitButton, toolbar);
    }
}
