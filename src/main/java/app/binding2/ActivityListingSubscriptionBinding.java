/*
 * Holds final references to a CoordinatorLayout root and sixteen child views, all set once through
 * the constructor and read directly as public fields. Nothing in this class looks views up or
 * checks them, so whatever the caller passes, null included, is what the fields hold. getRoot
 * hands the root back through the ViewBinding interface.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ActivityListingSubscriptionBinding implements ViewBinding {
    /**
     * The view getRoot returns; its CoordinatorLayout type lets callers use it without a cast.
     */
    public final CoordinatorLayout rootView;
    public final LinearLayout badgesContainer;
    public final ImageView bannerEnd;
    /**
     * Typed as plain View, like divider and touchOutside, so only View methods are reachable
     * without a cast.
     */
    public final View bottomDivider;
    public final ConstraintLayout bottomSheet;
    public final ShparkleButton buyIAPButton;
    public final TextView cancelButton;
    public final TextView description;
    public final View divider;
    public final TextView header;
    public final ImageView headerBackground;
    public final LinearLayout iapInfoContainer;
    public final TextView oldPrice;
    public final TextView price;
    public final LinearLayout subscriptionHeader;
    public final TextView subscriptionRenewalTextView;
    public final View touchOutside;

    /**
     * Copies each argument into the field of the same name in parameter order, with no null or
     * type check.
     */
    public ActivityListingSubscriptionBinding(CoordinatorLayout rootView, LinearLayout badgesContainer, ImageView bannerEnd, View bottomDivider, ConstraintLayout bottomSheet, ShparkleButton buyIAPButton, TextView cancelButton, TextView description, View divider, TextView header, ImageView headerBackground, LinearLayout iapInfoContainer, TextView oldPrice, TextView price, LinearLayout subscriptionHeader, TextView subscriptionRenewalTextView, View touchOutside) {
        this.rootView = rootView;
        this.badgesContainer = badgesContainer;
        this.bannerEnd = bannerEnd;
        this.bottomDivider = bottomDivider;
        this.bottomSheet = bottomSheet;
        this.buyIAPButton = buyIAPButton;
        this.cancelButton = cancelButton;
        this.description = description;
        this.divider = divider;
        this.header = header;
        this.headerBackground = headerBackground;
        this.iapInfoContainer = iapInfoContainer;
        this.oldPrice = oldPrice;
        this.price = price;
        this.subscriptionHeader = subscriptionHeader;
        this.subscriptionRenewalTextView = subscriptionRenewalTextView;
        this.touchOutside = touchOutside;
    }

    /**
     * Covariant return: narrows ViewBinding's View result to CoordinatorLayout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
