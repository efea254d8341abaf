/*
 * Holds the accept-offer screen's views. Sixteen of them, root included, are passed to the
 * constructor, and two, bottomView and declineButton, are looked up inside the root while
 * constructing. getRoot returns the ConstraintLayout that contains them all.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class AcceptOfferBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton acceptButton;
    public final LinearLayout benefitsHolder;
    public final View benefitsShadowTop;
    public final View bottomView;
    public final View buttonHolderShadow;
    public final FrameLayout continueButtonHolder;
    public final TextView deliveryPrice;
    public final View divider;
    public final ShparkleButton goBack;
    public final ShparkleButton declineButton;
    public final ImageView itemImage;
    public final View offerDetailsBottomShadow;
    public final TextView offerPrice;
    public final TextView offerTotalPrice;
    public final ScrollView scrollView;
    public final TextView sellerName;
    public final MaterialToolbar toolbar;

    /**
     * Parameters follow field order, but bottomView and declineButton have none. Several
     * parameters share the type View, TextView or ShparkleButton, so passing two of them swapped
     * still compiles and wires the wrong view to a field.
     */
    public AcceptOfferBinding(ConstraintLayout rootView, ShparkleButton acceptButton, LinearLayout benefitsHolder, View benefitsShadowTop, View buttonHolderShadow, FrameLayout continueButtonHolder, TextView deliveryPrice, View divider, ShparkleButton goBack, ImageView itemImage, View offerDetailsBottomShadow, TextView offerPrice, TextView offerTotalPrice, ScrollView scrollView, TextView sellerName, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.benefitsHolder = benefitsHolder;
        this.benefitsShadowTop = benefitsShadowTop;
        // Looked up in the root like declineButton; AcceptOfferViewFactory kind 2 reads its bottom.
        this.bottomView = rootView.findViewById(com.peldarex.android.R.id.bottomView);
        this.buttonHolderShadow = buttonHolderShadow;
        this.continueButtonHolder = continueButtonHolder;
        this.deliveryPrice = deliveryPrice;
        this.divider = divider;
        this.goBack = goBack;
        // The decline button is looked up in the root, as its factory passes no argument for it.
        this.declineButton = rootView.findViewById(com.peldarex.android.R.id.declineButton);
        this.itemImage = itemImage;
        this.offerDetailsBottomShadow = offerDetailsBottomShadow;
        this.offerPrice = offerPrice;
        this.offerTotalPrice = offerTotalPrice;
        this.scrollView = scrollView;
        this.sellerName = sellerName;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
