/*
 * Computes one of three values for a ListingIAPActivity when invoked, picked by variant. Variant 0
 * inflates the listing purchase layout and wraps it in ListingIapBinding. Variant 1 reads the
 * category string from the launching intent. Any other value reads the IAPFlowAction parcelable.
 * Each call reads the activity afresh and keeps nothing between calls.
 */
package app.iap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import app.binding2.ListingIapBinding;
import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.peldarex.android.core.common.entity.iap.IAPFlowAction;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.iap.ListingIAPActivity;

import kotlin.jvm.functions.Function0;

public final class ListingIAPProvider implements Function0 {

    /**
     * 0 builds the binding, 1 returns the category and every other value returns the flow action;
     * it is fixed at construction.
     */
    public final int variant;
    public final ListingIAPActivity activity;

    public ListingIAPProvider(ListingIAPActivity listingIAPActivity, int i) {
        this.variant = i;
        this.activity = listingIAPActivity;
    }

    @Override
    public final Object invoke() {
        // Both locals are assigned inside the if conditions below, so each lookup and its null
        // check happen in a single step.
        ShparkleButton buyIAPButton;
        LinearLayout iapInfoContainer;
        int i = this.variant;
        ListingIAPActivity listingIAPActivity = this.activity;
        switch (i) {
            case 0:
                // Inflating with a null parent and attachToRoot false returns the root unattached;
                // the binding then casts that root to CoordinatorLayout.
                View inflate = listingIAPActivity.getLayoutInflater().inflate(Layout2.activity_listing_iap, (ViewGroup) null, false);
                // i3 is reassigned to each id just before its lookup, so when a lookup returns
                // null, i3 still names that missing view. For example, with no cancel button, i3
                // equals ViewIds.cancelButton when the chain stops.
                int i3 = ViewIds.bottomSheet;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i3);
                if (constraintLayout != null && (buyIAPButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.buyIAPButton))) != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.cancelButton));
                    if (textView != null) {
                        // description, header and title are only checked for presence and are not
                        // handed to the binding.
                        if (((TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.description))) != null) {
                            View childViewById = ViewBindings.findChildViewById(inflate, (i3 = ViewIds.divider));
                            if (childViewById != null) {
                                if (((TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.header))) != null && (iapInfoContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.iapInfoContainer))) != null) {
                                    if (((TextView) ViewBindings.findChildViewById(inflate, (i3 = ViewIds.title))) != null) {
                                        View childViewById2 = ViewBindings.findChildViewById(inflate, (i3 = ViewIds.touchOutside));
                                        if (childViewById2 != null) {
                                            // The binding gets the root plus six children: bottom
                                            // sheet, buy button, cancel text, divider, info
                                            // container and touch-outside view, in that order.
                                            return new ListingIapBinding((CoordinatorLayout) inflate, constraintLayout, buyIAPButton, textView, childViewById, iapInfoContainer, childViewById2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on the first missing view; getResourceName turns the id held in i3 into
                // a readable name, and the exception goes to whoever invoked.
                String resy = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resy));
            case 1:
                Intent intent = listingIAPActivity.getIntent();
                // A missing intent or extra yields "" instead of null, so callers always receive a
                // non-null string.
                String stringExtra = intent != null ? intent.getStringExtra("com.peldarex.android.iapcategory") : null;
                return stringExtra == null ? "" : stringExtra;
            default:
                Intent intent2 = listingIAPActivity.getIntent();
                if (intent2 != null) {
                    // IntentCompat picks the typed lookup where the platform supports it; the
                    // result is null when the extra is absent.
                    return (IAPFlowAction) IntentCompat.getParcelableExtra(intent2, "EXTRA_IAP_ACTION", IAPFlowAction.class);
                }
                return null;
        }
    }
}
