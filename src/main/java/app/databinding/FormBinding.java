/*
 * One binding class serves five unrelated layouts. Each constructor fills the same nine View
 * fields from a different set of views and records a mode from 0 to 4 that says which layout it
 * holds. The fields are typed as View so that any layout's views fit, and what a field such as
 * headerView holds depends on mode. getRoot uses mode to pick which field is the root. The typed
 * getters recast fields to the types that the mode-3 constructor takes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.adyen.checkout.bacs.internal.ui.view.BacsDirectDebitConfirmationView;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.pill.PillView;

public final class FormBinding implements ViewBinding {
    /**
     * Set only by whichever constructor runs, never by the caller, with the values 0 to 4
     * following the order in which the constructors are declared.
     */
    public final int mode;
    public final View actionView;
    public final View bodyView;
    public final View closeView;
    public final View contentView;
    public final View footerView;
    public final View headerView;
    public final View iconView;
    public final View inputView;
    public final View labelView;

    /**
     * Mode 0: headerView, a FrameLayout, is the root.
     */
    public FormBinding(FrameLayout headerView, ImageView footerView, ConstraintLayout labelView, ImageView actionView, TextView closeView, TextView inputView, FrameLayout bodyView, TextView iconView, TextView contentView) {
        this.mode = 0;
        this.headerView = headerView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.actionView = actionView;
        this.closeView = closeView;
        this.inputView = inputView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.contentView = contentView;
    }

    /**
     * Mode 1: the CoordinatorLayout passed as headerView is the root, and the RecyclerView,
     * ProgressBar and button go into bodyView, footerView and contentView.
     */
    public FormBinding(CoordinatorLayout headerView, TextView closeView, ConstraintLayout labelView, RecyclerView bodyView, ProgressBar footerView, TextView inputView, TextInputEditText actionView, ShparkleButton contentView, TextView iconView) {
        this.mode = 1;
        this.headerView = headerView;
        this.closeView = closeView;
        this.labelView = labelView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.inputView = inputView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.iconView = iconView;
    }

    /**
     * Mode 2: the root is the direct debit confirmation view, and four text input fields and their
     * four TextInputLayouts fill the remaining fields.
     */
    public FormBinding(BacsDirectDebitConfirmationView headerView, AdyenTextInputEditText bodyView, AdyenTextInputEditText footerView, AdyenTextInputEditText actionView, AdyenTextInputEditText labelView, TextInputLayout closeView, TextInputLayout inputView, TextInputLayout iconView, TextInputLayout contentView) {
        this.mode = 2;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.labelView = labelView;
        this.closeView = closeView;
        this.inputView = inputView;
        this.iconView = iconView;
        this.contentView = contentView;
    }

    /**
     * Mode 3 is the only layout whose root is labelView rather than headerView; here headerView is
     * a TextView.
     */
    public FormBinding(ConstraintLayout labelView, TextView closeView, ImageView footerView, TextView inputView, TextView iconView, TextView contentView, TextView headerView, TextView bodyView, ImageView actionView) {
        this.mode = 3;
        this.labelView = labelView;
        this.closeView = closeView;
        this.footerView = footerView;
        this.inputView = inputView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.actionView = actionView;
    }

    /**
     * Mode 4: the root is the outer MaterialCardView, and contentView holds a PillView.
     */
    public FormBinding(MaterialCardView headerView, MaterialCardView bodyView, LinearLayout actionView, ImageView footerView, LinearLayout labelView, TextView closeView, TextView inputView, TextView iconView, PillView contentView) {
        this.mode = 4;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.closeView = closeView;
        this.inputView = inputView;
        this.iconView = iconView;
        this.contentView = contentView;
    }

    // Named views of mode 3, the action card item that ActionCardViewHolder binds.
    public ImageView getItemImageImageView() { return (ImageView) footerView; }
    /** The media badge text. */
    public TextView getItemTitleTextView() { return (TextView) inputView; }
    /**
     * Each getter only casts. On a binding built by another constructor the field can hold a
     * different type, and the cast then throws ClassCastException; for example, getItemTitleView
     * on mode 0 casts a FrameLayout.
     */
    public TextView getItemTitleView() { return (TextView) bodyView; }
    public TextView getItemPriceTextView() { return (TextView) contentView; }
    /** The previous price, shown struck through. */
    public TextView getItemOriginalPriceTextView() { return (TextView) iconView; }
    public TextView getItemDiscountBadge() { return (TextView) headerView; }
    public TextView getStampTextView() { return (TextView) closeView; }
    public ImageView getWatchlistClickView() { return (ImageView) actionView; }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Only mode 3 returns a field other than headerView. The casts return the same object and
        // only state the type each mode stored. Any mode outside 0 to 3 falls to default, which
        // expects headerView to be a MaterialCardView, as mode 4 provides.
        switch (this.mode) {
            case 0:
                return (FrameLayout) this.headerView;
            case 1:
                return (CoordinatorLayout) this.headerView;
            case 2:
                return (BacsDirectDebitConfirmationView) this.headerView;
            case 3:
                return (ConstraintLayout) this.labelView;
            default:
                return (MaterialCardView) this.headerView;
        }
    }
}
