/*
 * Holds the child views of three different layouts in one ViewBinding type, with an int variant
 * fixed by whichever constructor is called. Each constructor takes one layout's views and stores
 * them in shared fields typed as View, TextView or ViewGroup, so the same field holds different
 * widgets depending on the variant. getRoot switches on the variant: rootView is the root for
 * variants 0 and 1, contentLayout for variant 2. Callers must check the variant before casting a
 * field to a specific widget type.
 */
package app.ui.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.dialog.viewholder.RequestPayPalView;
import com.peldarex.android.feature.wallet.WalletEntryView;
import com.peldarex.android.premium.PremiumEntryView;
import com.peldarex.android.ui.customviews.ClickableRatingView;

public final class FormLayoutBinding implements ViewBinding {
    // Selects which of the three layouts this binding wraps; decides the root view.
    public final int variant;
    /**
     * The root of variant 2, which getRoot returns; in variant 0 it is an inner LinearLayout and
     * in variant 1 a ShparkleButton.
     */
    public final ViewGroup contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The root of variants 0 and 1 (CoordinatorLayout and ConstraintLayout); in variant 2 it holds
     * a FrameLayout that getRoot does not return.
     */
    public final ViewGroup rootView;
    public final TextView valueView;
    /**
     * A TextView in variant 0, a ShparkleButton in variant 1 and a ConstraintLayout in variant 2,
     * hence the plain View type.
     */
    public final View hintView;
    public final View footerLayout;
    public final TextView labelView;
    public final TextView captionView;
    public final ViewGroup secondaryInputLayout;
    /**
     * A TextInputEditText in variants 0 and 2 but a FollowersAndPurchasesStatsView in variant 1.
     */
    public final View inputField;
    public final LinearLayout inputLayout;
    public final View iconView;
    /**
     * In variant 1 this is a ConstraintLayout Group, which controls the visibility of other views
     * rather than drawing anything itself.
     */
    public final View badgeView;
    public final View actionIcon;
    public final View secondInputField;

    /**
     * Variant 0 constructor: the CoordinatorLayout root comes first, and each argument goes to the
     * field of the same name.
     */
    public FormLayoutBinding(CoordinatorLayout rootView, TextView titleView, TextView subtitleView, LinearLayout contentLayout, TextInputLayout inputLayout, ImageView iconView, TextView valueView, TextView labelView, TextInputEditText inputField, TextView captionView, LinearLayout footerLayout, TextView badgeView, TextInputEditText secondInputField, TextInputLayout secondaryInputLayout, ImageView actionIcon, TextView hintView) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.inputLayout = inputLayout;
        this.iconView = iconView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.inputField = inputField;
        this.captionView = captionView;
        this.footerLayout = footerLayout;
        this.badgeView = badgeView;
        this.secondInputField = secondInputField;
        this.secondaryInputLayout = secondaryInputLayout;
        this.actionIcon = actionIcon;
        this.hintView = hintView;
    }

    /**
     * Variant 1 constructor; its parameter order differs from variant 0's, so match arguments to
     * parameter names rather than copying another constructor's call.
     */
    public FormLayoutBinding(ConstraintLayout rootView, ImageView iconView, TextView titleView, Group badgeView, ShparkleButton hintView, ShparkleButton contentLayout, TextView subtitleView, PremiumEntryView footerLayout, TextView valueView, ClickableRatingView inputLayout, TextView labelView, ShparkleButton secondaryInputLayout, ShparkleButton actionIcon, FollowersAndPurchasesStatsView inputField, TextView captionView, WalletEntryView secondInputField) {
        this.variant = 1;
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.footerLayout = footerLayout;
        this.valueView = valueView;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
        this.secondaryInputLayout = secondaryInputLayout;
        this.actionIcon = actionIcon;
        this.inputField = inputField;
        this.captionView = captionView;
        this.secondInputField = secondInputField;
    }

    /**
     * Variant 2 constructor: the first argument, contentLayout, is the root, while the fourth,
     * named rootView, is not.
     */
    public FormLayoutBinding(LinearLayout contentLayout, TextView titleView, TextView subtitleView, FrameLayout rootView, TextView valueView, ConstraintLayout hintView, ImageButton footerLayout, TextView labelView, TextView captionView, ShparkleButton secondaryInputLayout, TextInputEditText inputField, TextInputLayout inputLayout, EditText iconView, TextView badgeView, RequestPayPalView actionIcon, View secondInputField) {
        this.variant = 2;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootView = rootView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.captionView = captionView;
        this.secondaryInputLayout = secondaryInputLayout;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.actionIcon = actionIcon;
        this.secondInputField = secondInputField;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Only 0 and 1 are matched explicitly, so variant 2 takes the default branch. Each cast
        // matches the type its constructor accepted for that field.
        switch (this.variant) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            default:
                return (LinearLayout) this.contentLayout;
        }
    }
}
