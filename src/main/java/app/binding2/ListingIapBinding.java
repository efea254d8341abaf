/*
 * Inflates or binds the listing purchase sheet and keeps its root CoordinatorLayout with six child
 * views. Both inflate overloads end in bind, which looks each view up under the root in turn and
 * throws on the first one absent, so a returned binding has no null child field. Some field names
 * differ from their ids: submitButton is buyIAPButton, termsText is cancelButton,
 * containerFeatures is iapInfoContainer and dismissArea is touchOutside.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_listing_iap.xml: the bottom sheet with the buy button, the terms link, the divider and the features container, and the area outside it that dismisses the screen.
 */
public final class ListingIapBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final ConstraintLayout bottomSheet;

    public final ShparkleButton submitButton;

    public final TextView termsText;

    public final View divider;

    public final LinearLayout containerFeatures;

    public final View dismissArea;

    public ListingIapBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheet, ShparkleButton submitButton, TextView termsText, View divider, LinearLayout containerFeatures, View dismissArea) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.submitButton = submitButton;
        this.termsText = termsText;
        this.divider = divider;
        this.containerFeatures = containerFeatures;
        this.dismissArea = dismissArea;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: no parent, and nothing is attached.
     */
    public static ListingIapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListingIapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the root afterwards makes inflate return the layout's
        // own root. Passing true would return the parent instead, and the cast in bind would then
        // see the wrong view.
        View root = inflater.inflate(R.layout.activity_listing_iap, parent, false);
        // parent is touched only when attachToParent is true, which lets the single-argument form
        // pass null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these six ids. The root itself must be a
     * CoordinatorLayout, or the final cast fails.
     */
    public static ListingIapBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.bottomSheet;
        // The generic return type is taken from the declared local, so a view of another class
        // with this id raises ClassCastException at this assignment instead of reaching the null
        // check.
        ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.buyIAPButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cancelButton;
        TextView termsText = ViewBindings.findChildViewById(rootView, id);
        if (termsText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iapInfoContainer;
        LinearLayout containerFeatures = ViewBindings.findChildViewById(rootView, id);
        if (containerFeatures == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.touchOutside;
        View dismissArea = ViewBindings.findChildViewById(rootView, id);
        if (dismissArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Views are passed in the constructor's parameter order, which matches the field order.
        return new ListingIapBinding((CoordinatorLayout) rootView, bottomSheet, submitButton, termsText, divider, containerFeatures, dismissArea);
    }
}
