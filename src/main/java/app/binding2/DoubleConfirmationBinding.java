/*
 * Binds the view_dialog_doubleconfirmation layout: a LinearLayout root holding three buttons,
 * matching sets of views for the logged user and the other user, a price block, a custom progress
 * bar and a plain View. inflate inflates the layout, optionally attaches it, then looks up twenty
 * IDs one at a time in a fixed order. It builds the binding only when all twenty are present. Four
 * of those IDs, the two user containers, the price layout and the top container, are checked but
 * not stored. Any absence ends the chain and throws, naming the ID last tried.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.ui.customviews.DoubleConfirmationProgressBar;
import com.peldarex.android.ui.customviews.OldAutoResizeTextView;

public final class DoubleConfirmationBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and inflate requires the layout's root to
     * be a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * A LinearLayout separate from the root, found under dc_panel_button_container.
     */
    public final LinearLayout buttonContainer;

    /**
     * cancelButton, confirmButton and remindButton share a type, so the constructor cannot detect
     * two of them passed in swapped positions.
     */
    public final ShparkleButton cancelButton;

    public final ShparkleButton confirmButton;

    /**
     * The logged-user and other-user fields form matching avatar, icon, name and title sets typed
     * ImageView, ImageView, TextView, TextView; the constructor takes the logged-user set first.
     */
    public final ImageView loggedUserAvatar;

    public final ImageView loggedUserIcon;

    public final TextView loggedUserName;

    public final TextView loggedUserTitle;

    public final ImageView otherUserAvatar;

    public final ImageView otherUserIcon;

    public final TextView otherUserName;

    public final TextView otherUserTitle;

    /**
     * priceDelivery and price are the two views kept from the price block; the LinearLayout found
     * under dc_panel_price is not stored.
     */
    public final TextView priceDelivery;

    /**
     * Typed as the custom auto-resize text view, so the view under dc_panel_price_price must be
     * that class or a subclass, or assigning the lookup result throws ClassCastException.
     */
    public final OldAutoResizeTextView price;

    /**
     * Likewise the view under dc_panel_progressbar must be this custom progress bar class, not a
     * plain ProgressBar.
     */
    public final DoubleConfirmationProgressBar progressBar;

    public final ShparkleButton remindButton;

    /**
     * Typed only as View, so any view class under dc_panel_statusbar_right is accepted.
     */
    public final View statusbarRight;

    /**
     * Stores each argument as given with no null checks; only inflate ensures that every argument
     * is non-null.
     */
    public DoubleConfirmationBinding(LinearLayout rootView, LinearLayout buttonContainer,
            ShparkleButton cancelButton, ShparkleButton confirmButton,
            ImageView loggedUserAvatar, ImageView loggedUserIcon,
            TextView loggedUserName, TextView loggedUserTitle, ImageView otherUserAvatar,
            ImageView otherUserIcon, TextView otherUserName,
            TextView otherUserTitle, TextView priceDelivery,
            OldAutoResizeTextView price, DoubleConfirmationProgressBar progressBar,
            ShparkleButton remindButton, View statusbarRight) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.loggedUserAvatar = loggedUserAvatar;
        this.loggedUserIcon = loggedUserIcon;
        this.loggedUserName = loggedUserName;
        this.loggedUserTitle = loggedUserTitle;
        this.otherUserAvatar = otherUserAvatar;
        this.otherUserIcon = otherUserIcon;
        this.otherUserName = otherUserName;
        this.otherUserTitle = otherUserTitle;
        this.priceDelivery = priceDelivery;
        this.price = price;
        this.progressBar = progressBar;
        this.remindButton = remindButton;
        this.statusbarRight = statusbarRight;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each binding built here owns a freshly inflated hierarchy; the class offers no way to bind
     * an existing view.
     */
    public static DoubleConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout2.view_dialog_doubleconfirmation, parent, false);
        // Attaching happens before any lookup, so a missing view throws with the root already
        // added to parent; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is overwritten before each lookup, so when the chain breaks it holds the ID that came
        // back null.
        int id = ViewIds.dc_panel_button_container;
        LinearLayout buttonContainer = ViewBindings.findChildViewById(root, id);
        if (buttonContainer != null) {
            id = ViewIds.dc_panel_cancel;
            ShparkleButton cancelButton = ViewBindings.findChildViewById(root, id);
            if (cancelButton != null) {
                id = ViewIds.dc_panel_confirm;
                ShparkleButton confirmButton = ViewBindings.findChildViewById(root, id);
                if (confirmButton != null) {
                    id = ViewIds.dc_panel_logged_user_avatar;
                    ImageView loggedUserAvatar = ViewBindings.findChildViewById(root, id);
                    if (loggedUserAvatar != null) {
                        id = ViewIds.dc_panel_logged_user_container;
                        // Required but not kept: its absence throws, yet the binding stores no
                        // reference to it.
                        RelativeLayout loggedUserContainer = ViewBindings.findChildViewById(root, id);
                        if (loggedUserContainer != null) {
                            id = ViewIds.dc_panel_logged_user_icon;
                            ImageView loggedUserIcon = ViewBindings.findChildViewById(root, id);
                            if (loggedUserIcon != null) {
                                id = ViewIds.dc_panel_logged_user_name;
                                TextView loggedUserName = ViewBindings.findChildViewById(root, id);
                                if (loggedUserName != null) {
                                    id = ViewIds.dc_panel_logged_user_title;
                                    TextView loggedUserTitle = ViewBindings.findChildViewById(root, id);
                                    if (loggedUserTitle != null) {
                                        id = ViewIds.dc_panel_other_user_avatar;
                                        ImageView otherUserAvatar = ViewBindings.findChildViewById(root, id);
                                        if (otherUserAvatar != null) {
                                            id = ViewIds.dc_panel_other_user_container;
                                            // Same as the logged-user container: checked for
                                            // presence only.
                                            RelativeLayout otherUserContainer = ViewBindings.findChildViewById(root, id);
                                            if (otherUserContainer != null) {
                                                id = ViewIds.dc_panel_other_user_icon;
                                                ImageView otherUserIcon = ViewBindings.findChildViewById(root, id);
                                                if (otherUserIcon != null) {
                                                    id = ViewIds.dc_panel_other_user_name;
                                                    TextView otherUserName = ViewBindings.findChildViewById(root, id);
                                                    if (otherUserName != null) {
                                                        id = ViewIds.dc_panel_other_user_title;
                                                        TextView otherUserTitle = ViewBindings.findChildViewById(root, id);
                                                        if (otherUserTitle != null) {
                                                            id = ViewIds.dc_panel_price;
                                                            // The price block container is checked for presence
                                                            // only; its two children are looked up next.
                                                            LinearLayout priceLayout = ViewBindings.findChildViewById(root, id);
                                                            if (priceLayout != null) {
                                                                id = ViewIds.dc_panel_price_delivery;
                                                                TextView priceDelivery = ViewBindings.findChildViewById(root, id);
                                                                if (priceDelivery != null) {
                                                                    id = ViewIds.dc_panel_price_price;
                                                                    OldAutoResizeTextView price = ViewBindings.findChildViewById(root, id);
                                                                    if (price != null) {
                                                                        id = ViewIds.dc_panel_progressbar;
                                                                        DoubleConfirmationProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                                                        if (progressBar != null) {
                                                                            id = ViewIds.dc_panel_remind;
                                                                            ShparkleButton remindButton = ViewBindings.findChildViewById(root, id);
                                                                            if (remindButton != null) {
                                                                                id = ViewIds.dc_panel_statusbar_right;
                                                                                View statusbarRight = ViewBindings.findChildViewById(root, id);
                                                                                if (statusbarRight != null) {
                                                                                    id = ViewIds.dc_panel_top_container;
                                                                                    // Last check in the chain; the top container is also
                                                                                    // not stored.
                                                                                    RelativeLayout topContainer = ViewBindings.findChildViewById(root, id);
                                                                                    if (topContainer != null) {
                                                                                        // Arguments follow the lookup order with the four
                                                                                        // unstored containers dropped: sixteen views plus
                                                                                        // the root cast to LinearLayout.
                                                                                        return new DoubleConfirmationBinding((LinearLayout) root, buttonContainer, cancelButton, confirmButton, loggedUserAvatar, loggedUserIcon, loggedUserName, loggedUserTitle, otherUserAvatar, otherUserIcon, otherUserName, otherUserTitle, priceDelivery, price, progressBar, remindButton, statusbarRight);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed test; for example, if every view through dc_panel_price_delivery
        // exists but dc_panel_price_price does not, id is dc_panel_price_price and the message
        // ends with its resource name in package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
