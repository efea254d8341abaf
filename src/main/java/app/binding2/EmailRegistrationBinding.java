/*
 * Gives typed access to the registration screen's views: two custom buttons, the help text, a step
 * indicator and the toolbar. The constructor is private, so instances come only from bind, reached
 * directly or through either inflate overload. bind checks the five children in a fixed order and
 * throws on the first absent one, so every returned binding has all fields set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.StepperComponentView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_email_registration.xml: the next and decline buttons, the help text, the step indicator and the toolbar.
 */
public final class EmailRegistrationBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ShparkleButton declineButton;

    public final TextView helpText;

    public final ShparkleButton nextButton;

    public final StepperComponentView stepIndicator;

    public final Toolbar toolbar;

    /**
     * Private so that only bind, which has checked each view, can create a binding.
     */
    private EmailRegistrationBinding(ConstraintLayout rootView, ShparkleButton declineButton, TextView helpText, ShparkleButton nextButton, StepperComponentView stepIndicator, Toolbar toolbar) {
        this.rootView = rootView;
        this.declineButton = declineButton;
        this.helpText = helpText;
        this.nextButton = nextButton;
        this.stepIndicator = stepIndicator;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmailRegistrationBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating detached: no parent supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static EmailRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so that it only shapes the root's layout
        // parameters. Attaching happens through addView, so a true flag with a null parent throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.activity_email_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmailRegistrationBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Field names differ from the layout ids: declineButton comes from
        // declineTermsOfServiceButton, helpText from helpCenterTextView and stepIndicator from
        // stepper. A renamed id must therefore be changed in these lookups, not in the fields.
        id = R.id.declineTermsOfServiceButton;
        ShparkleButton declineButton = ViewBindings.findChildViewById(rootView, id);
        if (declineButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.helpCenterTextView;
        TextView helpText = ViewBindings.findChildViewById(rootView, id);
        if (helpText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nextButton;
        ShparkleButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.stepper;
        StepperComponentView stepIndicator = ViewBindings.findChildViewById(rootView, id);
        if (stepIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new EmailRegistrationBinding((ConstraintLayout) rootView, declineButton, helpText, nextButton, stepIndicator, toolbar);
    }
}
