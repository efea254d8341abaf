/*
 * Holds the views of a screen that combines an item summary (picture, title, price, delivery
 * price), a user header (avatar, name, role, rating text and a RatingFlexbox), a pull-to-refresh
 * control, a list and action buttons. Every view comes in through the constructor and is kept as a
 * final public field. Nothing is looked up or checked here, and getRoot returns the
 * ConstraintLayout root.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.RatingFlexbox;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class MelviRioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton chatButton;
    public final TextView melviRio;
    public final SwipeRefreshLayout melviRioRefresher;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View divider;
    public final TextView itemDeliveryPrice;
    public final ImageView itemPicture;
    public final TextView itemPrice;
    public final TextView itemTitle;
    public final ImageView profileAvatar;
    public final RatingFlexbox ratingFlexBox;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView toolbarHelp;
    public final TextView userName;
    public final TextView userRating;
    public final TextView userRole;
    public final TextView timelineInputBar;
    public final ShparkleButton primaryButton;
    public final ShparkleButton secondaryButton;

    /**
     * Twenty arguments are stored in field order. Nine are TextViews, three are ShparkleButtons
     * and two are ImageViews, so two arguments of the same type can be swapped and still compile.
     * For example, exchanging primaryButton and secondaryButton would make each field refer to the
     * other button, so callers must match the parameter order exactly.
     */
    public MelviRioBinding(ConstraintLayout rootView, ShparkleButton chatButton, TextView melviRio, SwipeRefreshLayout melviRioRefresher, View divider, TextView itemDeliveryPrice, ImageView itemPicture, TextView itemPrice, TextView itemTitle, ImageView profileAvatar, RatingFlexbox ratingFlexBox, RecyclerView recyclerView, MaterialToolbar toolbar, TextView toolbarHelp, TextView userName, TextView userRating, TextView userRole, TextView timelineInputBar, ShparkleButton primaryButton, ShparkleButton secondaryButton) {
        this.rootView = rootView;
        this.chatButton = chatButton;
        this.melviRio = melviRio;
        this.melviRioRefresher = melviRioRefresher;
        this.divider = divider;
        this.itemDeliveryPrice = itemDeliveryPrice;
        this.itemPicture = itemPicture;
        this.itemPrice = itemPrice;
        this.itemTitle = itemTitle;
        this.profileAvatar = profileAvatar;
        this.ratingFlexBox = ratingFlexBox;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarHelp = toolbarHelp;
        this.userName = userName;
        this.userRating = userRating;
        this.userRole = userRole;
        this.timelineInputBar = timelineInputBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
