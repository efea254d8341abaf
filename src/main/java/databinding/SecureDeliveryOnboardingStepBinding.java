/*
 * Builds one onboarding page, either by inflating secure_delivery_onboarding_step through inflate
 * or by wrapping an existing view through bind, and inflate always ends in bind. bind looks up the
 * learn-more button, the icon, the subtitle and textView in that order. Because the constructor is
 * private, no instance exists unless all four were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of secure_delivery_onboarding_step.xml: one onboarding page's icon, title, subtitle and learn-more
 * button.
 */
public final class SecureDeliveryOnboardingStepBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button learnMoreButton;

    public final ImageView stepIconView;

    public final TextView subtitleTextView;

    public final TextView textView;

    private SecureDeliveryOnboardingStepBinding(ConstraintLayout rootView, Button learnMoreButton, ImageView stepIconView, TextView subtitleTextView, TextView textView) {
        this.rootView = rootView;
        this.learnMoreButton = learnMoreButton;
        this.stepIconView = stepIconView;
        this.subtitleTextView = subtitleTextView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with no parent, the inflater builds no
     * layout parameters for the root.
     */
    public static SecureDeliveryOnboardingStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout parameters, but inflate then returns the
        // inflated root rather than parent, which bind needs for its ConstraintLayout cast;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.secure_delivery_onboarding_step, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException
            // before any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecureDeliveryOnboardingStepBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.learnMoreButton;
        Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
        if (learnMoreButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.stepIconView;
        ImageView stepIconView = ViewBindings.findChildViewById(rootView, id);
        if (stepIconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitleTextView;
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new SecureDeliveryOnboardingStepBinding((ConstraintLayout) rootView, learnMoreButton, stepIconView, subtitleTextView, textView);
    }
}
