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

/**
 * Three lazily computed values for one activity, picked by index. Index 0 calls openDialogFromPush
 * and returns Unit. Index 1 inflates the accept-offer layout and binds its views. Any other index
 * returns the bottom edge of the binding's bottom view.
 */
public final class AcceptOfferViewFactory implements Function0 {
    public final int index;
    public final AcceptOfferActivity activity;

    public AcceptOfferViewFactory(AcceptOfferActivity acceptOfferActivity, int i) {
        this.index = i;
        this.activity = acceptOfferActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i2 = this.index;
        AcceptOfferActivity acceptOfferActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = AcceptOfferActivity.$stable;
                acceptOfferActivity.openDialogFromPush();
                return Unit.INSTANCE;
            case 1:
                int i4 = AcceptOfferActivity.$stable;
                // The layout is inflated with a null parent and attachToRoot false, so the view is
                // not added anywhere here. Whoever uses the binding must attach the root.
                View inflate = acceptOfferActivity.getLayoutInflater().inflate(LayoutIds.activity_accept_offer, (ViewGroup) null, false);
                // i5 always holds the id currently being looked up. When a lookup returns null,
                // the exception below therefore names exactly the missing view.
                int i5 = ViewIds.acceptButton;
                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, i5);
                if (shparkleButton != null) {
                    i5 = ViewIds.benefitsHolder;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i5);
                    if (linearLayout != null) {
                        i5 = ViewIds.benefitsShadowTop;
                        View findChildViewById = ViewBindings.findChildViewById(inflate, i5);
                        if (findChildViewById != null) {
                            i5 = ViewIds.buttonHolderShadow;
                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i5);
                            if (findChildViewById2 != null) {
                                i5 = ViewIds.continueButtonHolder;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i5);
                                if (frameLayout != null) {
                                    i5 = ViewIds.dealIncludesLabel;
                                    // This label is only checked for presence and is not passed to
                                    // the binding. The layout must still contain it, or inflation
                                    // fails.
                                    if (((TextView) ViewBindings.findChildViewById(inflate, i5)) != null) {
                                        i5 = ViewIds.deliveryLabel;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, i5)) != null) {
                                            i5 = ViewIds.deliveryPrice;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i5);
                                            if (textView != null) {
                                                i5 = ViewIds.divider;
                                                View findChildViewById3 = ViewBindings.findChildViewById(inflate, i5);
                                                if (findChildViewById3 != null) {
                                                    i5 = ViewIds.goBack;
                                                    ShparkleButton shparkleButton2 = (ShparkleButton) ViewBindings.findChildViewById(inflate, i5);
                                                    if (shparkleButton2 != null) {
                                                        i5 = ViewIds.icon;
                                                        // The icon is required in the layout but is not kept
                                                        // in the binding.
                                                        if (((ImageView) ViewBindings.findChildViewById(inflate, i5)) != null) {
                                                            i5 = ViewIds.itemImage;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i5);
                                                            if (imageView != null) {
                                                                i5 = ViewIds.offerDetailsBottomShadow;
                                                                View findChildViewById4 = ViewBindings.findChildViewById(inflate, i5);
                                                                if (findChildViewById4 != null) {
                                                                    i5 = ViewIds.offerPrice;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i5);
                                                                    if (textView2 != null) {
                                                                        i5 = ViewIds.offerTotalLabel;
                                                                        // The total label is required in the layout but is
                                                                        // not kept in the binding.
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, i5)) != null) {
                                                                            i5 = ViewIds.offerTotalPrice;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i5);
                                                                            if (textView3 != null) {
                                                                                i5 = ViewIds.scrollView;
                                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, i5);
                                                                                if (scrollView != null) {
                                                                                    i5 = ViewIds.sellerName;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i5);
                                                                                    if (textView4 != null) {
                                                                                        i5 = ViewIds.subtitle;
                                                                                        // The subtitle is required in the layout but is not
                                                                                        // kept in the binding.
                                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, i5)) != null) {
                                                                                            i5 = ViewIds.toolbar;
                                                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, i5);
                                                                                            if (materialToolbar != null) {
                                                                                                // The root view is cast to ConstraintLayout, so the
                                                                                                // layout root must be one. The argument order must
                                                                                                // match the binding constructor exactly, because
                                                                                                // several arguments share the types View and
                                                                                                // TextView.
                                                                                                return new AcceptOfferBinding((ConstraintLayout) inflate, shparkleButton, linearLayout, findChildViewById, findChildViewById2, frameLayout, textView, findChildViewById3, shparkleButton2, imageView, findChildViewById4, textView2, textView3, scrollView, textView4, materialToolbar);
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
                // Reached only when some lookup returned null. The id is turned into its resource
                // name for the message.
                String resourceName = inflate.getResources().getResourceName(i5);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                int i6 = AcceptOfferActivity.$stable;
                // This reads the laid-out position, which is 0 until the bottom view has gone
                // through layout.
                return acceptOfferActivity.getBinding().bottomView.getBottom();
        }
    }
}
