/*
 * Computes one of three values for a ListingSubscriptionActivity when invoked, chosen by variant.
 * Variant 0 inflates the subscription layout and builds ActivityListingSubscriptionBinding from
 * the root and sixteen child views. Variant 1 reads the SubscriptionTier parcelable from the
 * launching intent. Any other value reads the IAPFlowAction parcelable, under the same key
 * ListingIAPProvider uses. The activity is re-read on every call, and nothing is cached here.
 */
package app.iap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import app.binding2.ActivityListingSubscriptionBinding;
import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.core.common.entity.iap.IAPFlowAction;
import com.peldarex.android.core.common.entity.iap.SubscriptionTier;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.iap.ListingSubscriptionActivity;

import kotlin.jvm.functions.Function0;

public final class ListingSubscriptionProvider implements Function0 {

    /**
     * 0 selects the binding, 1 the subscription tier and any other value the flow action; it is
     * set once at construction.
     */
    public final int variant;
    /**
     * The activity's inflater and intent are consulted on each invoke, so results follow its
     * current intent.
     */
    public final ListingSubscriptionActivity activity;

    public ListingSubscriptionProvider(ListingSubscriptionActivity listingSubscriptionActivity, int i) {
        this.variant = i;
        this.activity = listingSubscriptionActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ListingSubscriptionActivity listingSubscriptionActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ListingSubscriptionActivity.REQUEST_CODE;
                // Inflated with no parent and not attached, so the returned root is ready to be
                // wrapped by the binding.
                View inflate = listingSubscriptionActivity.getLayoutInflater().inflate(Layout2.activity_listing_subscription, (ViewGroup) null, false);
                // i3 always holds the id of the lookup in progress, and the first null ends the
                // chain. Lookups run in a fixed order, from badgesContainer through touchOutside.
                // For example, if headerBackground is absent, the nine lookups before it succeed
                // and i3 equals ViewIds.headerBackground when the exception is built.
                int i3 = ViewIds.badgesContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i3);
                if (linearLayout != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.bannerEnd));
                    if (imageView != null) {
                        View childViewById = ViewBindings.findChildViewById(inflate, (i3 = ViewIds.bottomDivider));
                        if (childViewById != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.bottomSheet));
                            if (constraintLayout != null) {
                                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.buyIAPButton));
                                if (shparkleButton != null) {
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.cancelButton));
                                    if (textView != null) {
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.description));
                                        if (textView2 != null) {
                                            View childViewById2 = ViewBindings.findChildViewById(inflate, (i3 = ViewIds.divider));
                                            if (childViewById2 != null) {
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.header));
                                                if (textView3 != null) {
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.headerBackground));
                                                    if (imageView2 != null) {
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.iapInfoContainer));
                                                        if (linearLayout2 != null) {
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.oldPrice));
                                                            if (textView4 != null) {
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.price));
                                                                // The prices container must exist but is only
                                                                // checked, not kept in the binding.
                                                                if (textView5 != null && ((LinearLayout) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.prices))) != null) {
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.subscriptionHeader));
                                                                    if (linearLayout3 != null) {
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.subscriptionRenewalTextView));
                                                                        if (textView6 != null) {
                                                                            // Title is likewise checked for presence only.
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.title))) != null) {
                                                                                View childViewById3 = ViewBindings.findChildViewById(inflate, (i3 = ViewIds.touchOutside));
                                                                                if (childViewById3 != null) {
                                                                                    // Arguments must match the binding constructor's
                                                                                    // order: the root cast to CoordinatorLayout, then
                                                                                    // the found views in lookup order, leaving out
                                                                                    // prices and title.
                                                                                    return new ActivityListingSubscriptionBinding((CoordinatorLayout) inflate, linearLayout, imageView, childViewById, constraintLayout, shparkleButton, textView, textView2, childViewById2, textView3, imageView2, linearLayout2, textView4, textView5, linearLayout3, textView6, childViewById3);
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
                // getResourceName turns the id of the first missing view into its name, so the
                // thrown message points at the exact layout entry to restore.
                String resy = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resy));
            case 1:
                int i4 = ListingSubscriptionActivity.REQUEST_CODE;
                Intent intent = listingSubscriptionActivity.getIntent();
                if (intent != null) {
                    // The result is null when the tier extra is absent, as it is when the intent
                    // itself is missing below, so callers must handle a missing tier.
                    return (SubscriptionTier) IntentCompat.getParcelableExtra(intent, "com.peldarex.android.iapsubscription_tier", SubscriptionTier.class);
                }
                return null;
            default:
                int i5 = ListingSubscriptionActivity.REQUEST_CODE;
                Intent intent2 = listingSubscriptionActivity.getIntent();
                if (intent2 != null) {
                    // The key matches the one read by ListingIAPProvider, so a launcher sets the
                    // flow action the same way for both activities.
                    return (IAPFlowAction) IntentCompat.getParcelableExtra(intent2, "EXTRA_IAP_ACTION", IAPFlowAction.class);
                }
                return null;
        }
    }
}
