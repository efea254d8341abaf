/*
 * Gives typed access to the views of the e-mail confirmation layout, either by inflating that
 * layout or by binding an existing view tree. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and throws a NullPointerException on the first absent one. A
 * binding returned by bind therefore never holds a null child field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of email_confirmation.xml: the e-mail address label, the resend-email button and the button that confirms the email was verified.
 */
public final class EmailConfirmationBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView emailLabel;

    public final Button resendVerificationEmailButton;

    public final Button didIt;

    public EmailConfirmationBinding(LinearLayout rootView, TextView emailLabel, Button resendVerificationEmailButton, Button didIt) {
        this.rootView = rootView;
        this.emailLabel = emailLabel;
        this.resendVerificationEmailButton = resendVerificationEmailButton;
        this.didIt = didIt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailConfirmationBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static EmailConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because the parent is used here only to build the
        // root's layout parameters. The addView below does the attaching, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmailConfirmationBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.emailLabel;
        TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
        if (emailLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.resendVerificationEmailButton;
        Button resendVerificationEmailButton = ViewBindings.findChildViewById(rootView, id);
        if (resendVerificationEmailButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.didIt;
        Button didIt = ViewBindings.findChildViewById(rootView, id);
        if (didIt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
        return new EmailConfirmationBinding((LinearLayout) rootView, emailLabel, resendVerificationEmailButton, didIt);
    }
}
