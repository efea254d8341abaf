/*
 * Wraps the views of several different layouts in one ViewBinding type: a root plus ten child
 * slots, each typed loosely so it can hold whatever widget a given layout puts there. Each
 * constructor fills the slots for one layout and fixes variant, which getRoot uses to cast the
 * root back to that layout's root type. bind reads the children of an already inflated
 * ConstraintLayout, and inflate creates the unit value layout inside a UnitValueView before
 * reading it the same way. Both stop at the first required view that is absent and throw
 * NullPointerException naming it.
 */
package app.ui.binding2;

import app.binding2.SingleLinearBinding;
import app.resources6.LayoutRes;
import app.resources6.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ach.internal.ui.view.ACHDirectDebitView;
import com.adyen.checkout.econtext.internal.ui.view.EContextView;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.upi.internal.ui.view.UPIView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.ui.UnitValueView;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.customviews.ClickableRatingView;

public final class LayoutBinding implements ViewBinding {
    /**
     * Slot names match the layout that bind reads; other constructors put unrelated widgets into
     * the same slots, for example barrierIndicator in avatarImageView for variant 3.
     */
    public final View avatarImageView;
    public final View followButton;
    public final View labelTextView;
    public final View messageSellerButton;
    public final View ratingsCountTextView;
    public final View ratingsStars;
    /**
     * Typed Object because the variant 2 constructor stores a SingleLinearBinding here while the
     * others store a view, so a reader must check variant before casting.
     */
    public final Object recentReviewsContainer;
    public final ViewGroup rootView;
    public final View usernameTextView;
    public final View websiteLinkTextView;
    // Selects which layout this binding wraps, see getRoot()
    public final int variant;

    /**
     * Takes variant from the caller, and getRoot will cast the LinearLayout root by it: 0 expects
     * an ACHDirectDebitView, 4 an EContextView, 5 a plain LinearLayout, while 1 to 3 and any other
     * value lead to casts that fail for a root of another type. Arguments go to slots out of
     * order: connectBankButton fills followButton, infoOverlay fills messageSellerButton, and the
     * three ViewGroups fill recentReviewsContainer, usernameTextView and websiteLinkTextView.
     */
    public LayoutBinding(
            LinearLayout linearLayout,
            View avatarImageView,
            View connectBankButton,
            View infoOverlay,
            View infoOverlayButton,
            View mandateWarningTextView,
            ViewGroup accountTypeContainer,
            ViewGroup accountTypeToggleGroup,
            ViewGroup divider,
            View holderNameInput,
            int variant) {
        this.variant = variant;
        this.rootView = linearLayout;
        this.avatarImageView = avatarImageView;
        this.followButton = connectBankButton;
        this.messageSellerButton = infoOverlay;
        this.ratingsCountTextView = infoOverlayButton;
        this.ratingsStars = mandateWarningTextView;
        this.recentReviewsContainer = accountTypeContainer;
        this.usernameTextView = accountTypeToggleGroup;
        this.websiteLinkTextView = divider;
        this.labelTextView = holderNameInput;
    }

    /**
     * Fixes variant 6, which getRoot reaches through its default branch as a UPIView; the edit
     * text goes to followButton and the toggle group to websiteLinkTextView.
     */
    public LayoutBinding(
            UPIView upiView,
            MaterialButton button,
            MaterialButton button2,
            MaterialButton button3,
            AdyenTextInputEditText editText,
            RecyclerView recyclerView,
            TextInputLayout inputLayout,
            TextView textView,
            TextView textView2,
            MaterialButtonToggleGroup toggleGroup) {
        this.variant = 6;
        this.rootView = upiView;
        this.avatarImageView = button;
        this.messageSellerButton = button2;
        this.ratingsCountTextView = button3;
        this.followButton = editText;
        this.ratingsStars = recyclerView;
        this.recentReviewsContainer = inputLayout;
        this.labelTextView = textView;
        this.usernameTextView = textView2;
        this.websiteLinkTextView = toggleGroup;
    }

    /**
     * Variant 2, used by bind: each slot gets the widget its name describes, and
     * recentReviewsContainer holds the binding built over the reviews container rather than the
     * container view.
     */
    public LayoutBinding(
            ConstraintLayout constraintLayout,
            CircularImageView imageView,
            ShparkleButton button,
            TextView textView,
            ShparkleButton button2,
            TextView textView2,
            ClickableRatingView ratingView,
            SingleLinearBinding reviewsBinding,
            TextView textView3,
            TextView textView4
    ) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.avatarImageView = imageView;
        this.followButton = button;
        this.labelTextView = textView;
        this.messageSellerButton = button2;
        this.ratingsCountTextView = textView2;
        this.ratingsStars = ratingView;
        this.recentReviewsContainer = reviewsBinding;
        this.usernameTextView = textView3;
        this.websiteLinkTextView = textView4;
    }

    /**
     * Variant 3, used by inflate; slots are reused by position, so disabledHint sits in
     * labelTextView and valueEditText in websiteLinkTextView.
     */
    public LayoutBinding(
            ConstraintLayout constraintLayout,
            FrameLayout barrierIndicator,
            TextView disabledHint,
            TextView disabledValue,
            TextView editSecondRowPrice,
            FrameLayout spaceIndicator,
            View unitLine,
            TextView unitTextView,
            TextInputLayout valueContainer,
            TextInputEditText valueEditText
    ) {
        this.variant = 3;
        this.rootView = constraintLayout;
        this.avatarImageView = barrierIndicator;
        this.labelTextView = disabledHint;
        this.followButton = disabledValue;
        this.messageSellerButton = editSecondRowPrice;
        this.ratingsCountTextView = spaceIndicator;
        this.ratingsStars = unitLine;
        this.usernameTextView = unitTextView;
        this.recentReviewsContainer = valueContainer;
        this.websiteLinkTextView = valueEditText;
    }

    /**
     * Variant 1, with a CoordinatorLayout root; the two switches fill followButton and
     * messageSellerButton, and the edit text fills ratingsStars.
     */
    public LayoutBinding(
            CoordinatorLayout coordinatorLayout,
            ShparkleButton button,
            SwitchMaterial switchView,
            SwitchMaterial switchView2,
            ShparkleButton button2,
            TextInputEditText editText,
            TextInputLayout inputLayout,
            TextView textView,
            TextView textView2,
            View view
    ) {
        this.variant = 1;
        this.rootView = coordinatorLayout;
        this.avatarImageView = button;
        this.followButton = switchView;
        this.messageSellerButton = switchView2;
        this.ratingsCountTextView = button2;
        this.ratingsStars = editText;
        this.recentReviewsContainer = inputLayout;
        this.labelTextView = textView;
        this.usernameTextView = textView2;
        this.websiteLinkTextView = view;
    }

    /**
     * view must be the root of the inflated layout. Children are looked up in a fixed order and id
     * is set just before each root-level lookup, so leaving the labelled block sends control to
     * the throw below with the failed id: if followButton is absent, id still holds followButton's
     * id and the message names it.
     */
    public static LayoutBinding bind(View view) {
        int id = app.resources10.ViewIds.avatarImageView;
        CircularImageView avatarImageView = ViewBindings.findChildViewById(view, id);
        missingView: {
            if (avatarImageView != null) {
                id = app.resources10.ViewIds.barrier;
                // The barrier is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = app.resources10.ViewIds.followButton;
                    ShparkleButton followButton = ViewBindings.findChildViewById(view, id);
                    if (followButton != null) {
                        id = app.resources10.ViewIds.labelTextView;
                        TextView labelTextView = ViewBindings.findChildViewById(view, id);
                        if (labelTextView != null) {
                            id = app.resources10.ViewIds.messageSellerButton;
                            ShparkleButton messageSellerButton = ViewBindings.findChildViewById(view, id);
                            if (messageSellerButton != null) {
                                id = app.resources10.ViewIds.ratingsCountTextView;
                                TextView ratingsCountTextView = ViewBindings.findChildViewById(view, id);
                                if (ratingsCountTextView != null) {
                                    id = app.resources10.ViewIds.ratingsStars;
                                    ClickableRatingView ratingsStars = ViewBindings.findChildViewById(view, id);
                                    if (ratingsStars != null) {
                                        id = app.resources10.ViewIds.recentReviewsContainer;
                                        View recentReviewsContainer = ViewBindings.findChildViewById(view, id);
                                        if (recentReviewsContainer != null) {
                                            int childId = app.resources10.ViewIds.recentReviewsRecyclerView;
                                            // These two children are searched inside the reviews
                                            // container, not the root, and their ids go into
                                            // childId so the error below can name them.
                                            if (ViewBindings.findChildViewById(recentReviewsContainer, childId) != null) {
                                                childId = app.resources10.ViewIds.reviewsLabelTextView;
                                                if (ViewBindings.findChildViewById(recentReviewsContainer, childId) != null) {
                                                    // Casts the container to LinearLayout, so the layout
                                                    // must declare it as one.
                                                    SingleLinearBinding reviewsBinding = new SingleLinearBinding(
                                                            (LinearLayout) recentReviewsContainer, 0);
                                                    id = app.resources10.ViewIds.usernameTextView;
                                                    TextView usernameTextView = ViewBindings.findChildViewById(view, id);
                                                    if (usernameTextView != null) {
                                                        // The root is cast only once usernameTextView is
                                                        // found, so a root of another type throws
                                                        // ClassCastException here instead of the
                                                        // missing-view error.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        id = app.resources10.ViewIds.websiteLinkTextView;
                                                        TextView websiteLinkTextView = ViewBindings.findChildViewById(view, id);
                                                        if (websiteLinkTextView != null) {
                                                            return new LayoutBinding(constraintLayout, avatarImageView,
                                                                    followButton, labelTextView, messageSellerButton,
                                                                    ratingsCountTextView, ratingsStars, reviewsBinding,
                                                                    usernameTextView, websiteLinkTextView);
                                                        }
                                                    }
                                                    // Reached when usernameTextView or
                                                    // websiteLinkTextView is absent, with id still
                                                    // holding that view's id.
                                                    break missingView;
                                                }
                                            }
                                            // A view inside the reviews container is missing
                                            String resourceName = recentReviewsContainer.getResources()
                                                    .getResourceName(childId);
                                            // The name is resolved through the container's
                                            // resources, and childId says which child, recycler
                                            // view or label, was not found.
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package, type and entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflating with attachToRoot false lets parent supply the layout parameters, then the view is
     * added explicitly; since the add happens before the lookups, the view stays inside parent
     * even when this method throws.
     */
    public static LayoutBinding inflate(LayoutInflater inflater, UnitValueView parent) {
        View view = inflater.inflate(LayoutRes.unit_value_view, parent, false);
        parent.addView(view);
        // Same pattern as bind: id is set before each lookup so the shared throw at the end names
        // the first absent view.
        int id = ViewIds.barrierIndicator;
        FrameLayout barrierIndicator = ViewBindings.findChildViewById(view, id);
        if (barrierIndicator != null) {
            id = ViewIds.disabledHint;
            TextView disabledHint = ViewBindings.findChildViewById(view, id);
            if (disabledHint != null) {
                id = ViewIds.disabledValue;
                TextView disabledValue = ViewBindings.findChildViewById(view, id);
                if (disabledValue != null) {
                    id = ViewIds.editSecondRowPrice;
                    TextView editSecondRowPrice = ViewBindings.findChildViewById(view, id);
                    if (editSecondRowPrice != null) {
                        // These three views are only checked for presence and are not kept in the
                        // binding.
                        id = ViewIds.firstRowBottomBarrier;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = ViewIds.secondPriceRowValue;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = ViewIds.secondRowLabelHint;
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = ViewIds.spaceIndicator;
                                    FrameLayout spaceIndicator = ViewBindings.findChildViewById(view, id);
                                    if (spaceIndicator != null) {
                                        id = ViewIds.unitLine;
                                        View unitLine = ViewBindings.findChildViewById(view, id);
                                        if (unitLine != null) {
                                            id = ViewIds.unitTextView;
                                            TextView unitTextView = ViewBindings.findChildViewById(view, id);
                                            if (unitTextView != null) {
                                                id = ViewIds.valueContainer;
                                                TextInputLayout valueContainer = ViewBindings.findChildViewById(view, id);
                                                if (valueContainer != null) {
                                                    id = ViewIds.valueEditText;
                                                    TextInputEditText valueEditText = ViewBindings.findChildViewById(view, id);
                                                    if (valueEditText != null) {
                                                        // Assumes the inflated root is a ConstraintLayout,
                                                        // the same type getRoot casts to for variant 3.
                                                        return new LayoutBinding((ConstraintLayout) view,
                                                                barrierIndicator, disabledHint, disabledValue,
                                                                editSecondRowPrice, spaceIndicator, unitLine,
                                                                unitTextView, valueContainer, valueEditText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if unitLine is absent, id still holds unitLine's id and the message names
        // that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // Each branch casts rootView to the root type for its variant, so a constructor that
        // paired a variant with a root of another type throws ClassCastException here; variants 2
        // and 3 share ConstraintLayout, and 6 or any unlisted value lands in default.
        switch (this.variant) {
            case 0:
                return (ACHDirectDebitView) this.rootView;
            case 1:
                return (CoordinatorLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (EContextView) this.rootView;
            case 5:
                return (LinearLayout) this.rootView;
            default:
                return (UPIView) this.rootView;
        }
    }
}
