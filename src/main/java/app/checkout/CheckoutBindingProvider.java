/*
 * Builds the checkout screen's view binding or closes the activity, chosen by the step fixed at
 * construction. When step is 0, invoke inflates the checkout layout with the activity's inflater,
 * looks up each required child view by ID in a fixed order, wraps the payment summary subtree in
 * its own binding and returns a CheckoutBinding; the first missing view stops the chain with an
 * exception that names it. Any other step finishes the activity. Both fields are final, so a given
 * instance always takes the same branch.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.resources9.LayoutResources;
import app.resources9.ResourceIds;
import app.ui.header.CheckoutBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity;

import viewbinding.PaymentSummaryBinding;

/**
 * Implements the raw Function0, so invoke returns Object: a CheckoutBinding for step 0 and
 * Unit.INSTANCE otherwise, and callers must cast the result.
 */
public final class CheckoutBindingProvider implements Function0 {

    /**
     * Selects the branch of invoke: only 0 builds the binding, and every other value, negatives
     * included, finishes the activity.
     */
    public final int step;
    /**
     * Supplies the layout inflater for step 0 and is the activity finished for other steps, so it
     * must be non-null whenever invoke runs.
     */
    public final CheckoutActivity activity;

    /**
     * Stores both arguments as given with no check on step, so its value only matters once invoke
     * runs.
     */
    public CheckoutBindingProvider(CheckoutActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    /**
     * Each call repeats the work: step 0 inflates a new view tree and returns a new binding every
     * time, and any other step calls finish again.
     */
    @Override
    public final Object invoke() {
        switch (this.step) {
            case 0:
                ImageView infoImageView;

                // Inflates with no parent and attachToRoot false, so the returned root has no
                // parent until it is attached elsewhere.
                View root = activity.getLayoutInflater().inflate(LayoutResources.activity_checkout, null, false);
                // i always holds the ID being looked up, and each step reassigns it before the
                // next lookup, so the throw below names exactly the view that was absent.
                int i = ResourceIds.addressContent;
                // Lookups run in a fixed order and stop at the first missing view; for example, if
                // addressContent is present but addressHeader is absent, i still holds
                // addressHeader's ID and the exception names it.
                TextView textView = (TextView) ViewBindings.findChildViewById(root, i);
                if (textView != null) {
                    i = ResourceIds.addressHeader;
                    // Every view in this chain is required: if any one is absent, no binding is
                    // returned and the method throws.
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, i);
                    if (textView2 != null) {
                        i = ResourceIds.addressIcon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
                        if (imageView != null) {
                            i = ResourceIds.banner;
                            BannerView bannerView = (BannerView) ViewBindings.findChildViewById(root, i);
                            if (bannerView != null) {
                                i = ResourceIds.buyerProtectionDetail;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, i);
                                if (textView3 != null) {
                                    i = ResourceIds.buyerProtectionHeadline;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(root, i);
                                    if (textView4 != null) {
                                        i = ResourceIds.buyerProtectionHolder;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
                                        if (constraintLayout != null) {
                                            i = ResourceIds.buyerProtectionIcon;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, i);
                                            if (imageView2 != null) {
                                                i = ResourceIds.buyerProtectionInfo;
                                                infoImageView = (ImageView) ViewBindings.findChildViewById(root, i);
                                                if (infoImageView != null) {
                                                    i = ResourceIds.contentContainer;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
                                                    if (constraintLayout2 != null) {
                                                        i = ResourceIds.ctaContainer;
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, i);
                                                        if (frameLayout != null) {
                                                            i = ResourceIds.deliveryAddressPicker;
                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
                                                            if (constraintLayout3 != null) {
                                                                i = ResourceIds.payButton;
                                                                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(root, i);
                                                                if (shparkleButton != null) {
                                                                    i = ResourceIds.paymentSummaryContainer;
                                                                    // Looked up as a plain View because it is handed to
                                                                    // PaymentSummaryBinding.bind, which builds the
                                                                    // nested binding from that subtree.
                                                                    View paymentSummaryView = ViewBindings.findChildViewById(root, i);
                                                                    if (paymentSummaryView != null) {
                                                                        // bind runs before the toolbar lookup, so anything
                                                                        // bind throws for the nested layout surfaces ahead
                                                                        // of the remaining missing-view checks.
                                                                        PaymentSummaryBinding paymentSummary = PaymentSummaryBinding.bind(paymentSummaryView);
                                                                        i = ResourceIds.toolbar;
                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, i);
                                                                        if (materialToolbar != null) {
                                                                            i = ResourceIds.voucherCode;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(root, i);
                                                                            if (textView5 != null) {
                                                                                i = ResourceIds.voucherHeader;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(root, i);
                                                                                if (textView6 != null) {
                                                                                    i = ResourceIds.voucherIcon;
                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, i);
                                                                                    if (imageView3 != null) {
                                                                                        i = ResourceIds.voucherPicker;
                                                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
                                                                                        if (constraintLayout4 != null) {
                                                                                            // Reached only when all nineteen lookups succeed;
                                                                                            // the root is cast to ConstraintLayout, so the
                                                                                            // layout's root element must be one or this throws
                                                                                            // ClassCastException.
                                                                                            return new CheckoutBinding((ConstraintLayout) root, textView, bannerView, textView3, textView4, constraintLayout, constraintLayout2, frameLayout, constraintLayout3, shparkleButton, paymentSummary, materialToolbar, textView5, textView6, imageView3, constraintLayout4);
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
                // Reached only after a lookup returned null; getResourceName turns i into the
                // resource's full name, in the form package:id/entry, for the message.
                String resourceName = root.getResources().getResourceName(i);
                // The exception goes to the caller of invoke: nothing is returned and the inflated
                // root is dropped.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Any step other than 0 finishes the activity without inflating anything, and returns
            // Unit.INSTANCE.
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
