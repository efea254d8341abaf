/*
 * Supplies three deferred actions for the accept-offer activity through Kotlin's zero-argument
 * function interface, chosen by an index fixed at construction. Index 0 asks the activity to open
 * the dialog from push and returns Unit. Index 1 inflates the activity layout without a parent and
 * builds the screen's view binding by finding each required child view in turn. Any other index
 * returns the bottom edge of the binding's bottomView. The binding case either returns a complete
 * AcceptOfferBinding or throws, so a caller never receives a partly filled binding.
 */
package acceptoffer;

import kotlin.Unit;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.binding3.AcceptOfferBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity;

import kotlin.jvm.functions.Function0;

public final class AcceptOfferViewFactory implements Function0 {
    /**
     * Selects which action invoke performs; any value other than 0 or 1 falls through to the
     * bottom-edge case.
     */
    public final int index;
    /**
     * The activity that every branch reads from or calls into.
     */
    public final AcceptOfferActivity activity;

    public AcceptOfferViewFactory(AcceptOfferActivity acceptOfferActivity, int index) {
        this.index = index;
        this.activity = acceptOfferActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        AcceptOfferActivity acceptOfferActivity = this.activity;
        switch (this.index) {
            // Returns Unit so the caller gets the usual result of a Kotlin function that produces
            // no value.
            case 0:
                acceptOfferActivity.openDialogFromPush();
                return Unit.INSTANCE;
            case 1:
                // A null parent with attachToRoot false yields the layout's root as a detached
                // view. The cast to ConstraintLayout in the return below assumes that this root is
                // one.
                View rootView = acceptOfferActivity.getLayoutInflater().inflate(LayoutIds.activity_accept_offer, (ViewGroup) null, false);
                // id always holds the id currently being looked up. When a lookup returns null,
                // the exception below therefore names exactly the missing view.
                int id = ViewIds.acceptButton;
                ShparkleButton acceptButton = (ShparkleButton) ViewBindings.findChildViewById(rootView, id);
                // Each lookup is nested inside the previous one's null check, so the first absent
                // view stops the chain and control falls through to the throw below; ids after it
                // are never looked up.
                if (acceptButton != null) {
                    id = ViewIds.benefitsHolder;
                    LinearLayout benefitsHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (benefitsHolder != null) {
                        id = ViewIds.benefitsShadowTop;
                        View benefitsShadowTop = ViewBindings.findChildViewById(rootView, id);
                        if (benefitsShadowTop != null) {
                            id = ViewIds.buttonHolderShadow;
                            View buttonHolderShadow = ViewBindings.findChildViewById(rootView, id);
                            if (buttonHolderShadow != null) {
                                id = ViewIds.continueButtonHolder;
                                FrameLayout continueButtonHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (continueButtonHolder != null) {
                                    id = ViewIds.dealIncludesLabel;
                                    // This label and those at deliveryLabel, icon, offerTotalLabel
                                    // and subtitle are only checked for presence; the binding
                                    // constructor is given no reference to them.
                                    if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                        id = ViewIds.deliveryLabel;
                                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                            id = ViewIds.deliveryPrice;
                                            TextView deliveryPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (deliveryPrice != null) {
                                                id = ViewIds.divider;
                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                if (divider != null) {
                                                    id = ViewIds.goBack;
                                                    ShparkleButton goBack = (ShparkleButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (goBack != null) {
                                                        id = ViewIds.icon;
                                                        if (((ImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                            id = ViewIds.itemImage;
                                                            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemImage != null) {
                                                                id = ViewIds.offerDetailsBottomShadow;
                                                                View offerDetailsBottomShadow = ViewBindings.findChildViewById(rootView, id);
                                                                if (offerDetailsBottomShadow != null) {
                                                                    id = ViewIds.offerPrice;
                                                                    TextView offerPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (offerPrice != null) {
                                                                        id = ViewIds.offerTotalLabel;
                                                                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                            id = ViewIds.offerTotalPrice;
                                                                            TextView offerTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (offerTotalPrice != null) {
                                                                                id = ViewIds.scrollView;
                                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (scrollView != null) {
                                                                                    id = ViewIds.sellerName;
                                                                                    TextView sellerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (sellerName != null) {
                                                                                        id = ViewIds.subtitle;
                                                                                        if (((TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                            id = ViewIds.toolbar;
                                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toolbar != null) {
                                                                                                // Reached only when all twenty lookups succeeded.
                                                                                                // The sixteen arguments are the root followed by the
                                                                                                // fifteen views kept above, in the order the
                                                                                                // constructor expects.
                                                                                                return new AcceptOfferBinding((ConstraintLayout) rootView, acceptButton, benefitsHolder, benefitsShadowTop, buttonHolderShadow, continueButtonHolder, deliveryPrice, divider, goBack, itemImage, offerDetailsBottomShadow, offerPrice, offerTotalPrice, scrollView, sellerName, toolbar);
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
                // For example, if goBack is absent, every lookup up to divider succeeded and id
                // still equals ViewIds.goBack, so the message names the goBack resource.
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // getBottom is the view's bottom edge in pixels relative to its parent, boxed to
                // Object here. It reflects the last layout pass, so it is 0 before the view has
                // been laid out.
                return acceptOfferActivity.getBinding().bottomView.getBottom();
        }
    }
}
