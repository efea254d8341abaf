/*
 * Turns the activity_what_happens_next layout into an object whose final fields point at its named
 * child views, so a screen can read them without repeated lookups. Either inflate overload
 * inflates the layout and passes the root to bind. Bind looks up each id in turn and stops with an
 * exception at the first one that is absent. Only after every lookup succeeds does it call the
 * constructor. The constructor checks nothing itself, so a binding built directly holds whatever
 * views it is handed.
 */
package app.core.ui.buynow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.MainCtaButton;
import com.peldarex.android.R;

/**
 * View binding for layout activity_what_happens_next.
 */
public final class ActivityWhatHappensNextBinding implements ViewBinding {
    /**
     * The inflated layout root itself; bind fills it by casting the view it was given, and getRoot
     * returns it.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout buyerProtectionContainer;
    public final ImageView buyerProtectionImage;
    public final FrameLayout ctaContainer;
    /**
     * Typed as plain View, so bind accepts any view class under this id, while every other field
     * demands its declared class and fails the cast otherwise.
     */
    public final View ctaContainerShadowTop;
    public final TextView deliveryDetails;
    public final ImageView deliveryIcon;
    public final TextView deliveryTitle;
    public final MainCtaButton gotItButton;
    public final ScrollView scrollView;
    public final TextView secureDetails;
    public final ImageView secureIcon;
    public final TextView secureTitle;
    public final Toolbar toolbar;
    public final TextView trackDetails;
    public final ImageView trackIcon;
    public final TextView trackTitle;

    /**
     * Parameters run in the same order as the fields and as bind's lookups. Several neighbours
     * share a type, such as the TextView titles and details or the ImageView icons, so swapping
     * two of them still compiles and silently stores the wrong view in a field.
     */
    public ActivityWhatHappensNextBinding(ConstraintLayout rootView, FrameLayout buyerProtectionContainer, ImageView buyerProtectionImage, FrameLayout ctaContainer, View ctaContainerShadowTop, TextView deliveryDetails, ImageView deliveryIcon, TextView deliveryTitle, MainCtaButton gotItButton, ScrollView scrollView, TextView secureDetails, ImageView secureIcon, TextView secureTitle, Toolbar toolbar, TextView trackDetails, ImageView trackIcon, TextView trackTitle) {
        this.rootView = rootView;
        this.buyerProtectionContainer = buyerProtectionContainer;
        this.buyerProtectionImage = buyerProtectionImage;
        this.ctaContainer = ctaContainer;
        this.ctaContainerShadowTop = ctaContainerShadowTop;
        this.deliveryDetails = deliveryDetails;
        this.deliveryIcon = deliveryIcon;
        this.deliveryTitle = deliveryTitle;
        this.gotItButton = gotItButton;
        this.scrollView = scrollView;
        this.secureDetails = secureDetails;
        this.secureIcon = secureIcon;
        this.secureTitle = secureTitle;
        this.toolbar = toolbar;
        this.trackDetails = trackDetails;
        this.trackIcon = trackIcon;
        this.trackTitle = trackTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the plain View that ViewBinding
     * declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWhatHappensNextBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes get no parent to turn them into layout
        // params, and the view is attached nowhere; the caller must place getRoot() itself, for
        // example with setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityWhatHappensNextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the parent build layout params
        // from the root's layout_ attributes without adding it. Attaching is left to the next step
        // because inflating with attach true would return the parent, and bind needs the layout's
        // own root.
        View root = inflater.inflate(R.layout.activity_what_happens_next, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException after the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that the layout lacks. */
    public static ActivityWhatHappensNextBinding bind(View rootView) {
        // Lookups run in field order, which is alphabetical by id. findChildViewById searches the
        // root's descendants and returns null when the id is absent. A view of the wrong class
        // under an id fails the implicit cast into the local variable and throws
        // ClassCastException instead of the NullPointerException below.
        FrameLayout buyerProtectionContainer = ViewBindings.findChildViewById(rootView, R.id.buyerProtectionContainer);
        if (buyerProtectionContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buyerProtectionContainer));
        }
        ImageView buyerProtectionImage = ViewBindings.findChildViewById(rootView, R.id.buyerProtectionImage);
        if (buyerProtectionImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buyerProtectionImage));
        }
        FrameLayout ctaContainer = ViewBindings.findChildViewById(rootView, R.id.ctaContainer);
        if (ctaContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctaContainer));
        }
        View ctaContainerShadowTop = ViewBindings.findChildViewById(rootView, R.id.ctaContainerShadowTop);
        if (ctaContainerShadowTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ctaContainerShadowTop));
        }
        TextView deliveryDetails = ViewBindings.findChildViewById(rootView, R.id.deliveryDetails);
        if (deliveryDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deliveryDetails));
        }
        ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, R.id.deliveryIcon);
        if (deliveryIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deliveryIcon));
        }
        TextView deliveryTitle = ViewBindings.findChildViewById(rootView, R.id.deliveryTitle);
        if (deliveryTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deliveryTitle));
        }
        MainCtaButton gotItButton = ViewBindings.findChildViewById(rootView, R.id.gotItButton);
        if (gotItButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gotItButton));
        }
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scrollView));
        }
        TextView secureDetails = ViewBindings.findChildViewById(rootView, R.id.secureDetails);
        if (secureDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secureDetails));
        }
        ImageView secureIcon = ViewBindings.findChildViewById(rootView, R.id.secureIcon);
        if (secureIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secureIcon));
        }
        TextView secureTitle = ViewBindings.findChildViewById(rootView, R.id.secureTitle);
        if (secureTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secureTitle));
        }
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            // getResourceName turns the numeric id into its full resource name so that the message
            // says which view is missing. For example, a layout lacking only the toolbar passes
            // the twelve checks before this one and fails here, and trackDetails, trackIcon and
            // trackTitle are never looked up.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        TextView trackDetails = ViewBindings.findChildViewById(rootView, R.id.trackDetails);
        if (trackDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trackDetails));
        }
        ImageView trackIcon = ViewBindings.findChildViewById(rootView, R.id.trackIcon);
        if (trackIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trackIcon));
        }
        TextView trackTitle = ViewBindings.findChildViewById(rootView, R.id.trackTitle);
        if (trackTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trackTitle));
        }
        // Reached only when all sixteen lookups succeeded. The cast makes a ConstraintLayout root
        // a precondition: any other root class throws ClassCastException here, even though every
        // child view was found.
        return new ActivityWhatHappensNextBinding((ConstraintLayout) rootView, buyerProtectionContainer, buyerProtectionImage, ctaContainer, ctaContainerShadowTop, deliveryDetails, deliveryIcon, deliveryTitle, gotItButton, scrollView, secureDetails, secureIcon, secureTitle, toolbar, trackDetails, trackIcon, trackTitle);
    }
}
