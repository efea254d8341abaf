/*
 * Holds the checkout screen's views as public final fields so the screen reads them without
 * repeated lookups. Sixteen of them are handed to the constructor and stored as given. The
 * delivery row and the message line are instead found under the root once, while the binding is
 * built.
 */
package app.ui.header;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import viewbinding.PaymentSummaryBinding;

/**
 * View binding of activity_checkout.xml for the views that CheckoutBindingProvider looks up, under
 * the names CheckoutActivity reads.
 */
public final class CheckoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView addressContent;
    public final BannerView banner;
    public final TextView buyerProtectionDetail;
    public final TextView buyerProtectionHeadline;
    public final ConstraintLayout buyerProtectionHolder;
    public final ConstraintLayout contentContainer;
    public final FrameLayout ctaContainer;
    public final ConstraintLayout addressContainer;
    public final ShparkleButton buyButton;
    /**
     * A binding of its own rather than a single view; the payment summary's views are reached
     * through it.
     */
    public final PaymentSummaryBinding paymentSummary;
    public final MaterialToolbar headerView;
    public final TextView voucherValue;
    public final TextView voucherTitle;
    public final ImageView voucherIcon;
    public final ConstraintLayout voucherContainer;
    /** The delivery row; looked up here from the root, since CheckoutBindingProvider does not pass it. */
    public final ConstraintLayout deliveryContainer;
    /** The checkout's message line (CheckoutStateHandler kinds 3, 4 and 8); looked up here from the root as well. */
    public final TextView errorText;

    /**
     * Each argument is stored unchanged. The two extra fields are then filled from rootView, so a
     * null rootView makes construction throw.
     */
    public CheckoutBinding(ConstraintLayout rootView, TextView addressContent, BannerView banner, TextView buyerProtectionDetail, TextView buyerProtectionHeadline, ConstraintLayout buyerProtectionHolder, ConstraintLayout contentContainer, FrameLayout ctaContainer, ConstraintLayout addressContainer, ShparkleButton buyButton, PaymentSummaryBinding paymentSummary, MaterialToolbar headerView, TextView voucherValue, TextView voucherTitle, ImageView voucherIcon, ConstraintLayout voucherContainer) {
        this.rootView = rootView;
        this.addressContent = addressContent;
        this.banner = banner;
        this.buyerProtectionDetail = buyerProtectionDetail;
        this.buyerProtectionHeadline = buyerProtectionHeadline;
        this.buyerProtectionHolder = buyerProtectionHolder;
        this.contentContainer = contentContainer;
        this.ctaContainer = ctaContainer;
        this.addressContainer = addressContainer;
        this.buyButton = buyButton;
        this.paymentSummary = paymentSummary;
        this.headerView = headerView;
        this.voucherValue = voucherValue;
        this.voucherTitle = voucherTitle;
        this.voucherIcon = voucherIcon;
        this.voucherContainer = voucherContainer;
        // findViewById searches rootView and its descendants only at this moment. If the id is not
        // present, the field stays null for the binding's whole life.
        this.deliveryContainer = rootView.findViewById(com.peldarex.android.R.id.deliveryContainer);
        this.errorText = rootView.findViewById(com.peldarex.android.R.id.errorText);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout and returns the same object that
     * was passed as rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
