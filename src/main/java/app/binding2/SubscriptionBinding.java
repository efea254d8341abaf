/*
 * Holds typed references to the subscription screen's views. These include the collapsing header
 * with its background, title, credits and expiry texts; the two tier buttons and a toggle group;
 * the subscribe and manage buttons with the managing card; and the links, footnote, badge and
 * progress bar. The constructor stores each of the twenty-five arguments as given, and getRoot
 * returns the CoordinatorLayout root. This class neither inflates nor looks views up, so the code
 * constructing it decides which view each field points to and whether any is null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class SubscriptionBinding implements ViewBinding {
    /**
     * getRoot returns this field with its CoordinatorLayout type, so callers can use coordinator
     * methods without a cast.
     */
    public final CoordinatorLayout rootView;
    public final ImageView bannerEnd;
    public final ImageView headerBackground;
    public final TextView headerCredits;
    public final TextView headerExpirationRenewal;
    public final TextView headerExpiresAt;
    public final TextView headerTitle;
    public final TextView manageBody;
    /**
     * manageSubscriptionButton and subscribeButton share the ShparkleButton type, so swapping the
     * two constructor arguments compiles; only argument order tells them apart.
     */
    public final ShparkleButton manageSubscriptionButton;
    public final TextView privacyPolicyLink;
    public final CollapsingToolbarLayout profileCollapsingToolbar;
    public final ShparkleButton subscribeButton;
    public final AppBarLayout subscriptionAppBar;
    public final TextView subscriptionBadge;
    public final LinearLayout subscriptionHeader;
    public final LinearLayout subscriptionInfoContainer;
    public final MaterialCardView subscriptionManaging;
    public final ProgressBar subscriptionProgress;
    public final TextView subscriptionRenewalTextView;
    public final TextView subscriptionStoreFootnote;
    /**
     * The toggle group and the two tier buttons are separate fields, and this class records no
     * link between them.
     */
    public final MaterialButtonToggleGroup subscriptionToggleNew;
    public final MaterialToolbar subscriptionToolbar;
    public final TextView termsLink;
    /**
     * tierOne and tierTwo are both MaterialButtons, so their constructor slots can be swapped
     * without a compile error.
     */
    public final MaterialButton tierOne;
    public final MaterialButton tierTwo;

    /**
     * Parameters follow field order. Many share a type (TextView above all), so an argument in the
     * wrong slot compiles and binds the wrong view. No argument is checked for null, and all
     * fields are final, so each view is fixed for the binding's lifetime.
     */
    public SubscriptionBinding(CoordinatorLayout rootView, ImageView bannerEnd, ImageView headerBackground, TextView headerCredits, TextView headerExpirationRenewal, TextView headerExpiresAt, TextView headerTitle, TextView manageBody, ShparkleButton manageSubscriptionButton, TextView privacyPolicyLink, CollapsingToolbarLayout profileCollapsingToolbar, ShparkleButton subscribeButton, AppBarLayout subscriptionAppBar, TextView subscriptionBadge, LinearLayout subscriptionHeader, LinearLayout subscriptionInfoContainer, MaterialCardView subscriptionManaging, ProgressBar subscriptionProgress, TextView subscriptionRenewalTextView, TextView subscriptionStoreFootnote, MaterialButtonToggleGroup subscriptionToggleNew, MaterialToolbar subscriptionToolbar, TextView termsLink, MaterialButton tierOne, MaterialButton tierTwo) {
        this.rootView = rootView;
        this.bannerEnd = bannerEnd;
        this.headerBackground = headerBackground;
        this.headerCredits = headerCredits;
        this.headerExpirationRenewal = headerExpirationRenewal;
        this.headerExpiresAt = headerExpiresAt;
        this.headerTitle = headerTitle;
        this.manageBody = manageBody;
        this.manageSubscriptionButton = manageSubscriptionButton;
        this.privacyPolicyLink = privacyPolicyLink;
        this.profileCollapsingToolbar = profileCollapsingToolbar;
        this.subscribeButton = subscribeButton;
        this.subscriptionAppBar = subscriptionAppBar;
        this.subscriptionBadge = subscriptionBadge;
        this.subscriptionHeader = subscriptionHeader;
        this.subscriptionInfoContainer = subscriptionInfoContainer;
        this.subscriptionManaging = subscriptionManaging;
        this.subscriptionProgress = subscriptionProgress;
        this.subscriptionRenewalTextView = subscriptionRenewalTextView;
        this.subscriptionStoreFootnote = subscriptionStoreFootnote;
        this.subscriptionToggleNew = subscriptionToggleNew;
        this.subscriptionToolbar = subscriptionToolbar;
        this.termsLink = termsLink;
        this.tierOne = tierOne;
        this.tierTwo = tierTwo;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
