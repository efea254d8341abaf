/*
 * Gives typed access to the views of the email verification screen: navigation, titles, the email
 * input with its layout, a continue button and a success view. Both inflate overloads inflate the
 * layout and hand the root to bind, which resolves nine children by id in a fixed order. Any
 * absent child stops binding with a NullPointerException naming its resource, so a binding from
 * bind has every field non-null. rootLayout is a separate LinearLayout found beneath rootView by
 * id, not the root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of login_email_activity.xml: the back button, the title and subtitle of the email verification step, the email field
 * with its layout, the continue button and the success view, inside the scroll view of rootLayout.
 */
public final class EmailVerificationBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout rootLayout;

    public final ScrollView scrollView;

    public final ImageView backButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ShparkleButton continueButton;

    public final TextInputLayout emailLayout;

    public final EditText emailInput;

    /**
     * Typed as a plain View, so any view class carrying the successView id binds here.
     */
    public final View successView;

    /**
     * Public, so callers can build a binding from their own views; unlike bind, it stores nulls
     * without complaint.
     */
    public EmailVerificationBinding(LinearLayout rootView, LinearLayout rootLayout, ScrollView scrollView, ImageView backButton, TextView titleView, TextView subtitleView, ShparkleButton continueButton, TextInputLayout emailLayout, EditText emailInput, View successView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.continueButton = continueButton;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.successView = successView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailVerificationBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent, so the root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    public static EmailVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflater from attaching, while the parent still shapes
        // the layout parameters. addView attaches afterwards, and it throws if parent is null
        // while attachToParent is true.
        View root = inflater.inflate(R.layout.login_email_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmailVerificationBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Lookups run from top to bottom. For example, with scrollView and titleView both absent,
        // binding stops at scrollView and titleView is never searched.
        id = R.id.rootLayout;
        LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        ShparkleButton continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // emailInput is looked up from rootView like the others, not from emailLayout, so it binds
        // wherever that id sits in the tree.
        id = R.id.emailInput;
        EditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // successView is the last lookup, so a failure here means all eight earlier views were
        // found.
        id = R.id.successView;
        View successView = ViewBindings.findChildViewById(rootView, id);
        if (successView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new EmailVerificationBinding((LinearLayout) rootView, rootLayout, scrollView, backButton, titleView, subtitleView, continueButton, emailLayout, emailInput, successView);
    }
}
