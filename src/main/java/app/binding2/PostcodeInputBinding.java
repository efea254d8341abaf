/*
 * Inflates or wraps the postcode-input layout and exposes sixteen views under a CoordinatorLayout
 * root as final fields. inflate creates the tree, adds it to parent only when attachToParent is
 * true, then calls bind. bind checks the ids one by one inside a labeled block, and any missing
 * view breaks out to a single throw after the block. Only when all sixteen are found does it
 * construct and return the binding. The constructor itself stores whatever it is given without
 * checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_postcode_input.xml under the names PostcodeInputActivity reads: the
 * scroll view (postcodeScroll), the bottom sheet (postcodeInputBottomSheet), the dimmed area
 * around it (infoButton, touchOutside), the change-postcode text (actionText, clearPostcodeInput),
 * the postcode field and its layout and helper line (postcodeInputInfo), the apply button
 * (ctaButton), the courier rows (courierOptions, courierList), the placeholder and hint text
 * (hintHeader, hintText), the courier list's title (couriersTitle), the footnote with its divider
 * (progressOverlay, progressIndicator) and the scroll indicators above and below the scroll view
 * (topIndicator, bottomIndicator).
 */
public final class PostcodeInputBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final NestedScrollView scrollView;

    public final ConstraintLayout bottomSheet;

    /**
     * Typed as plain View, so only View methods such as visibility and click listeners are
     * available without a cast.
     */
    public final View infoButton;

    public final TextView actionText;

    /**
     * The editable field itself. Its wrapping TextInputLayout is held separately in
     * postcodeInputLayout, and that layout is the one offering setError and setHint.
     */
    public final TextInputEditText postcodeInput;

    public final TextInputLayout postcodeInputLayout;

    public final TextView postcodeHelper;

    public final ShparkleButton ctaButton;

    /**
     * A LinearLayout, so anything shown in it is held as direct children in order rather than
     * recycled like a list adapter's rows.
     */
    public final LinearLayout courierOptions;

    public final ImageView hintHeader;

    public final TextView hintText;

    public final TextView couriersTitle;

    public final TextView progressOverlay;

    /**
     * A bare View, so it offers only View methods.
     */
    public final View progressIndicator;

    /**
     * topIndicator and bottomIndicator are plain Views, yet bind still requires both to exist
     * before a binding is built.
     */
    public final View topIndicator;

    public final View bottomIndicator;

    public PostcodeInputBinding(CoordinatorLayout rootView, NestedScrollView scrollView, ConstraintLayout bottomSheet, View infoButton, TextView actionText, TextInputEditText postcodeInput, TextInputLayout postcodeInputLayout, TextView postcodeHelper, ShparkleButton ctaButton, LinearLayout courierOptions, ImageView hintHeader, TextView hintText, TextView couriersTitle, TextView progressOverlay, View progressIndicator, View topIndicator, View bottomIndicator) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.bottomSheet = bottomSheet;
        this.infoButton = infoButton;
        this.actionText = actionText;
        this.postcodeInput = postcodeInput;
        this.postcodeInputLayout = postcodeInputLayout;
        this.postcodeHelper = postcodeHelper;
        this.ctaButton = ctaButton;
        this.courierOptions = courierOptions;
        this.hintHeader = hintHeader;
        this.hintText = hintText;
        this.couriersTitle = couriersTitle;
        this.progressOverlay = progressOverlay;
        this.progressIndicator = progressIndicator;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PostcodeInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PostcodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params. With attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_postcode_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostcodeInputBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The labeled block stands in for sixteen separate throws. Any null lookup breaks to the
        // one throw below. Control can only leave the block some other way through the return at
        // its end.
        missing: {
            id = R.id.postcodeScroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missing;
            id = R.id.postcodeInputBottomSheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) break missing;
            id = R.id.touchOutside;
            // The view under id touchOutside is stored as infoButton; when editing the layout,
            // match fields to views by the ids here, not by field names.
            View infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) break missing;
            // The id clearPostcodeInput fills actionText.
            id = R.id.clearPostcodeInput;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) break missing;
            id = R.id.postcodeInputEditText;
            TextInputEditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
            if (postcodeInput == null) break missing;
            id = R.id.postcodeInputLayout;
            TextInputLayout postcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (postcodeInputLayout == null) break missing;
            id = R.id.postcodeInputInfo;
            TextView postcodeHelper = ViewBindings.findChildViewById(rootView, id);
            if (postcodeHelper == null) break missing;
            // The id applyButton fills ctaButton. If the layout changes this view from a
            // ShparkleButton to another type, this assignment throws ClassCastException, not the
            // missing-view exception.
            id = R.id.applyButton;
            ShparkleButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) break missing;
            id = R.id.courierList;
            LinearLayout courierOptions = ViewBindings.findChildViewById(rootView, id);
            if (courierOptions == null) break missing;
            // The ids couriersPlaceholder and couriersInfo fill hintHeader and hintText.
            id = R.id.couriersPlaceholder;
            ImageView hintHeader = ViewBindings.findChildViewById(rootView, id);
            if (hintHeader == null) break missing;
            id = R.id.couriersInfo;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missing;
            id = R.id.couriersTitle;
            TextView couriersTitle = ViewBindings.findChildViewById(rootView, id);
            if (couriersTitle == null) break missing;
            // The ids couriersFootnote and couriersFootnoteDivider fill progressOverlay and
            // progressIndicator.
            id = R.id.couriersFootnote;
            TextView progressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlay == null) break missing;
            id = R.id.couriersFootnoteDivider;
            View progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) break missing;
            id = R.id.topIndicator;
            View topIndicator = ViewBindings.findChildViewById(rootView, id);
            if (topIndicator == null) break missing;
            id = R.id.bottomIndicator;
            View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bottomIndicator == null) break missing;
            // Reached only after all sixteen lookups succeed. The cast requires a
            // CoordinatorLayout root, or it throws ClassCastException.
            return new PostcodeInputBinding((CoordinatorLayout) rootView, scrollView, bottomSheet, infoButton, actionText, postcodeInput, postcodeInputLayout, postcodeHelper, ctaButton, courierOptions, hintHeader, hintText, couriersTitle, progressOverlay, progressIndicator, topIndicator, bottomIndicator);
        }
        // Reached only through break missing. getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
